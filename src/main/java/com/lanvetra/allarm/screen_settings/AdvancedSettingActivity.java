/*
 * Shows and edits three timing settings: gradual volume increase, auto dismiss and snooze length.
 * SettingAdvanced stores each of them in seconds, with -1 meaning off. onCreate fills each row's
 * label from the stored value, and tapping a row opens a single-choice dialog. For each setting, a
 * pair of converters translates between stored seconds and the dialog's option position, and
 * convertToString turns seconds into the row label. The option arrays, the converter tables and
 * the label table must therefore list their values in the same order.
 */
package com.lanvetra.allarm.screen_settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.BaseConfigRotationActivity;
import com.lanvetra.allarm.utils.SettingAdvanced;
import com.google.android.gms.ads.AdView;

public class AdvancedSettingActivity extends BaseConfigRotationActivity {

    @BindView(R.id.tvIncrease)
    TextView tvIncreaseTv;

    @BindView(R.id.tvDismiss)
    TextView tvDismissTv;

    @BindView(R.id.adView5)
    AdView mAdView;

    @BindView(R.id.toolbar2)
    Toolbar mToolbar;

    @BindView(R.id.tvSnoozeTime)
    TextView mSnoozeTimeTv;

    /**
     * Value stored in place of a duration when a feature is off. As an Integer, it unboxes to the
     * int -1 wherever it is assigned, matching the -1 cases the converters test for.
     */
    public static final Integer Off= -1;

    /**
     * Supplies the bound ad view through the base class's hook; it is null until ButterKnife.bind
     * in onCreate has run.
     */
    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks up the bound ids in the
        // content view.
        setContentView(R.layout.activity_advanced_setting);
        ButterKnife.bind(this);

        // mAdRequest is inherited; when it is null, no ad is loaded and the ad view stays empty.
        if(mAdRequest!=null){
            mAdView.loadAd(mAdRequest);
        }

        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setTitle("Display");

        // Each stored value is in seconds or -1 for off, and convertToString turns it into a
        // label; for example, 300 gives "5 minutes" and -1 gives "Off".
        tvDismissTv.setText(convertToString(SettingAdvanced.getAutoDismiss()));
        tvIncreaseTv.setText(convertToString(SettingAdvanced.getGraduallyIncreaseVl()));

        mSnoozeTimeTv.setText(convertToString(SettingAdvanced.getSnoozeDuration()));


    }


    /**
     * Each row opens a single-choice dialog whose checked item comes from the stored seconds.
     * Picking an item converts the position back to seconds, saves it, refreshes that row's label
     * from the saved value and closes the dialog.
     */
    @OnClick({R.id.rlAutoDismiss, R.id.rlIncreaseVolumn, R.id.toolbar2, R.id.rlSnoozeTime})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlIncreaseVolumn:
                CharSequence[] sequencesVl = new CharSequence[]{"Off", "30 seconds", "1 minute", "5 minnutes", "10 minutes", "30 minutes", "60 minutes"};
                // A stored value with no matching option yields -1, which leaves no item checked
                // in the dialog.
                int convertToPosGI = convertToPosGI(SettingAdvanced.getGraduallyIncreaseVl());
                new AlertDialog.Builder(this).setTitle("Gradually Increase Volume")
                        .setSingleChoiceItems(sequencesVl, convertToPosGI, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Example: tapping the fourth item gives which = 3, which is saved
                                // as 300 seconds, and the label then reads "5 minutes".
                                SettingAdvanced.setGraduallyInscreaseVl(graduallyVlConvert(which));
                                tvIncreaseTv.setText(convertToString(SettingAdvanced.getGraduallyIncreaseVl()));
                                dialog.dismiss();
                            }
                        }).show();
                break;

            case R.id.rlAutoDismiss:
                CharSequence[] sequences = new CharSequence[]{"Off", "1 minute", "5 minute", "10 minute", "15 minute", "20 minute", "25 minute", "30 minute"};
                // Example: a stored 900 maps to position 4, so the fifth option is shown checked.
                int convertToPosAD = convertToPosAD(SettingAdvanced.getAutoDismiss());
                new AlertDialog.Builder(this).setTitle("Auto Dismiss")
                        .setSingleChoiceItems(sequences, convertToPosAD, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SettingAdvanced.setAutoDismiss(autoDismissConvert(which));
                                tvDismissTv.setText(convertToString(SettingAdvanced.getAutoDismiss()));
                                dialog.dismiss();
                            }
                        }).show();

                break;
            case R.id.toolbar2:
                // A tap on the toolbar view closes this screen.
                finish();
                break;
            case R.id.rlSnoozeTime:

                CharSequence[] sequencesSnooze = new CharSequence[]{"1 minute", "5 minute", "10 minute", "15 minute", "20 minute", "25 minute", "30 minute"};
                // Snooze has no Off option, so a stored value outside the table, including -1,
                // gives -1 and no item is checked.
                int snoozeIndex = snoozeSecondsToIndex(SettingAdvanced.getSnoozeDuration());
                new AlertDialog.Builder(this).setTitle("Snooze Duration")
                        .setSingleChoiceItems(sequencesSnooze, snoozeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The label is read back from the saved setting rather than built
                                // from the chosen seconds, so the row shows what the setting now
                                // holds.
                                SettingAdvanced.setSnoozeDuration(snoozeIndexToSeconds(which));
                                mSnoozeTimeTv.setText(convertToString(SettingAdvanced.getSnoozeDuration()));
                                dialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Maps a snooze length in seconds to its dialog position: 60 gives 0, 300 gives 1, then steps
     * of 300 up to 1800, which gives 6. Any other value returns -1.
     */
    private int snoozeSecondsToIndex(int seconds) {
        int idex = -1;
        switch (seconds){
            case 1*60:
                idex = 0;
                break;
            case 5*60:
                idex = 1;
                break;
            case 10*60:
                idex = 2;
                break;
            case 15*60:
                idex = 3;
                break;
            case 20*60:
                idex = 4;
                break;
            case 25*60:
                idex = 5;
                break;
            case 30*60:
                idex = 6;
                break;
        }
        return idex;
    }

    /**
     * Reverses snoozeSecondsToIndex for positions 0 to 6. Any other index falls back to 60
     * seconds, so the setting always gets a length from the table.
     */
    private int snoozeIndexToSeconds(int index) {
        int seconds = 1*60;
        switch (index){
            case 0:
                seconds = 1*60;
                break;
            case 1:
                seconds = 5*60;
                break;
            case 2:
                seconds = 10*60;
                break;
            case 3:
                seconds = 15*60;
                break;
            case 4:
                seconds = 20*60;
                break;
            case 5:
                seconds = 25*60;
                break;
            case 6:
                seconds = 30*60;
                break;
        }

        return seconds;
    }

    /**
     * Turns an Auto Dismiss position into seconds: 0 is Off (-1), 1 is 60, and 2 to 7 step by 300
     * from 300 up to 1800. Positions outside 0 to 7 return Off.
     */
    public int autoDismissConvert(int pos) {
        int result = Off;

        switch (pos) {
            case 0:
                result = Off;
                break;
            case 1:
                result = 60;
                break;
            case 2:
                result = 300;
                break;
            case 3:
                result = 600;
                break;
            case 4:
                result = 900;
                break;
            case 5:
                result = 1200;
                break;
            case 6:
                result = 1500;
                break;
            case 7:
                result = 1800;
                break;

        }
        return result;
    }


    /**
     * Reverses autoDismissConvert. A value missing from its table, such as 30 or 3600 from the
     * volume options, returns Off (-1), which leaves no item checked.
     */
    public int convertToPosAD(int second) {
        int pos = Off;
        switch (second) {
            case -1:
                pos = 0;
                break;
            case 60:
                pos = 1;
                break;
            case 300:
                pos = 2;
                break;
            case 600:
                pos = 3;
                break;
            case 900:
                pos = 4;
                break;
            case 1200:
                pos = 5;
                break;
            case 1500:
                pos = 6;
                break;
            case 1800:
                pos = 7;
                break;
        }
        return pos;
    }

    /**
     * Maps gradual-increase seconds to a dialog position: -1 gives 0, 30 gives 1, 60 gives 2, 300
     * gives 3, 600 gives 4, 1800 gives 5 and 3600 gives 6. Anything else returns -1.
     */
    public int convertToPosGI(int second) {
        int pos = Off;
        switch (second) {
            case -1:
                pos = 0;
                break;
            case 30:
                pos = 1;
                break;
            case 60:
                pos = 2;
                break;
            case 300:
                pos = 3;
                break;
            case 600:
                pos = 4;
                break;
            case 1800:
                pos = 5;
                break;
            case 3600:
                pos = 6;
                break;
        }
        return pos;
    }

    /**
     * One label table serves all three settings, so it covers every value any of them can store. A
     * value it lacks, such as 120, yields an empty string and a blank label.
     */
    public String convertToString(int second) {
        String result = "";
        switch (second) {
            case -1:
                result = "Off";
                break;
            case 30:
                result = "30 seconds";
                break;
            case 60:
                result = "1 minute";
                break;
            case 300:
                result = "5 minutes";
                break;
            case 600:
                result = "10 minutes";
                break;
            case 900:
                result = "15 minutes";
                break;
            case 1200:
                result = "20 minutes";
                break;
            case 1500:
                result = "25 minutes";
                break;
            case 1800:
                result = "30 minutes";
                break;
            case 3600:
                result = "60 minutes";
                break;
        }

        return result;
    }

    /**
     * Turns a Gradually Increase Volume position into seconds, reversing convertToPosGI. Positions
     * outside 0 to 6 give Off (-1).
     */
    public int graduallyVlConvert(int pos) {
        int result = Off;
        switch (pos) {
            case 0:
                result = Off;
                break;
            case 1:
                result = 30;
                break;
            case 2:
                result = 60;
                break;
            case 3:
                result = 300;
                break;
            case 4:
                result = 600;
                break;
            case 5:
                result = 1800;
                break;
            case 6:
                result = 3600;
                break;
        }
        return result;
    }

}
