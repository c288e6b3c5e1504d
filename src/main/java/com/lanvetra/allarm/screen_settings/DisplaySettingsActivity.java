/*
 * Shows six on/off display preferences and a clock-rotation choice, reading each from
 * SettingDisplay at creation and writing every change straight back to it. Tapping a row's layout
 * only flips that row's switch. The switch's change callback is the one place that saves the new
 * value, so row taps and direct switch drags are persisted the same way. The rotation row opens a
 * single-choice dialog that stores an orientation constant and refreshes the rotation label. A
 * toolbar click closes the screen, and the banner loads only when the superclass has an ad request
 * ready.
 */
package com.lanvetra.allarm.screen_settings;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.BaseConfigRotationActivity;
import com.lanvetra.allarm.utils.SettingDisplay;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Serves as its own click listener for the six rows and its own checked-change listener for the
 * six switches, telling them apart by view id.
 */
public class DisplaySettingsActivity extends BaseConfigRotationActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.cbSlideFingers)
    SwitchButton cbGesture;
    @BindView(R.id.cbShowBattery)
    SwitchButton cbShowBattery;
    @BindView(R.id.cbShowNextActiveAlarm)
    SwitchButton cbShowNextAlarm;
    @BindView(R.id.cbShowDay)
    SwitchButton cbShowDay;
    @BindView(R.id.cbShowSecond)
    SwitchButton cbShowSecond;
    @BindView(R.id.cb24hFormat)
    SwitchButton cb24hFormat;
    @BindView(R.id.tvRotation)
    TextView tvRotation;
    @BindView(R.id.rlSlideFingers)
    RelativeLayout rlGesture;
    @BindView(R.id.rlShowBattery)
    RelativeLayout rlShowBaterry;
    @BindView(R.id.rlShowDay)
    RelativeLayout rlShowDay;
    @BindView(R.id.rlShowSecond)
    RelativeLayout rlShowSecond;
    @BindView(R.id.rlShowNextActiveAlarm)
    RelativeLayout rlShowNextAlarm;
    @BindView(R.id.rl24hFormat)
    RelativeLayout rl24hFormat;
    @BindView(R.id.adView3)
    AdView mAdView;
    @BindView(R.id.toolbar2)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_settings);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; every bound field is null before this call.
        ButterKnife.bind(this);
        // mAdRequest comes from the superclass and may be null, in which case the banner is left
        // without an ad.
        if (mAdRequest != null) {
            mAdView.loadAd(mAdRequest);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setTitle("Display");
        // Listeners are attached before the stored values are loaded below. A setChecked that
        // changes a switch's state therefore runs onCheckedChanged, which writes the value just
        // read back to SettingDisplay.
        cbShowSecond.setOnCheckedChangeListener(this);
        cbShowDay.setOnCheckedChangeListener(this);
        cb24hFormat.setOnCheckedChangeListener(this);
        cbShowBattery.setOnCheckedChangeListener(this);
        cbGesture.setOnCheckedChangeListener(this);
        cbShowNextAlarm.setOnCheckedChangeListener(this);
        // Rows only toggle their switch; the save happens in onCheckedChanged.
        rlShowDay.setOnClickListener(this);
        rlShowSecond.setOnClickListener(this);
        rlShowBaterry.setOnClickListener(this);
        rlShowNextAlarm.setOnClickListener(this);
        rl24hFormat.setOnClickListener(this);
        rlGesture.setOnClickListener(this);

        cbShowSecond.setChecked(SettingDisplay.isShowingSeconds());
        cbShowDay.setChecked(SettingDisplay.isShowingDay());
        cb24hFormat.setChecked(SettingDisplay.use24hFormat());
        cbShowBattery.setChecked(SettingDisplay.isShowingBatteryIndicator());
        cbGesture.setChecked(SettingDisplay.isGestureSupported());
        cbShowNextAlarm.setChecked(SettingDisplay.isShowingNextActiveAlarm());
        // The label text comes from SettingDisplay and is set again after each choice in the
        // rotation dialog.
        tvRotation.setText(SettingDisplay.toStringClockRotation());
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    /**
     * Bound to a click on the toolbar view; finishing returns to whatever screen started this one.
     */
    @OnClick(R.id.toolbar2)
    void toMainSetting() {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbSlideFingers:
                if (isChecked) {
                    SettingDisplay.setGestureSupported(true);
                } else {
                    SettingDisplay.setGestureSupported(false);
                }
                break;
            case R.id.cbShowNextActiveAlarm:
                if (isChecked) {
                    SettingDisplay.setShowingNextActiveAlarm(true);
                } else {
                    SettingDisplay.setShowingNextActiveAlarm(false);
                }
                break;
            case R.id.cbShowBattery:
                if (isChecked) {
                    SettingDisplay.setShowingBatteryIndicator(true);
                } else {
                    SettingDisplay.setShowingBatteryIndicator(false);

                }
                break;
            case R.id.cbShowDay:
                if (isChecked) {
                    SettingDisplay.setShowingDay(true);
                } else {
                    SettingDisplay.setShowingDay(false);

                }
                break;
            case R.id.cbShowSecond:
                if (isChecked) {
                    SettingDisplay.setShowingSeconds(true);
                } else {
                    SettingDisplay.setShowingSeconds(false);
                }
                break;
            case R.id.cb24hFormat:
                if (isChecked) {
                    SettingDisplay.setUse24hFormat(true);
                } else {
                    SettingDisplay.setUse24hFormat(false);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl24hFormat:
                if (cb24hFormat.isChecked()) {
                    cb24hFormat.setChecked(false);
                } else {
                    cb24hFormat.setChecked(true);
                }
                break;
            case R.id.rlShowSecond:
                if (cbShowSecond.isChecked()) {
                    cbShowSecond.setChecked(false);
                } else {
                    cbShowSecond.setChecked(true);
                }
                break;
            case R.id.rlShowDay:
                if (cbShowDay.isChecked()) {
                    cbShowDay.setChecked(false);
                } else {
                    cbShowDay.setChecked(true);
                }
                break;
            case R.id.rlShowBattery:
                if (cbShowBattery.isChecked()) {
                    cbShowBattery.setChecked(false);
                } else {
                    cbShowBattery.setChecked(true);
                }
                break;
            case R.id.rlShowNextActiveAlarm:
                if (cbShowNextAlarm.isChecked()) {
                    cbShowNextAlarm.setChecked(false);
                } else {
                    cbShowNextAlarm.setChecked(true);
                }
                break;
            case R.id.rlSlideFingers:
                if (cbGesture.isChecked()) {
                    cbGesture.setChecked(false);
                } else {
                    cbGesture.setChecked(true);
                }
                break;
        }
    }

    /**
     * Option indexes 0, 1 and 2 correspond to the three orientation constants in the dialog
     * callback, so the label order here must match that switch. The preselected index comes from
     * SettingDisplay.toIntegerClockRotaion().
     */
    @OnClick(R.id.rlClockRotation)
    void toClockRotation() {
        final CharSequence[] options = new CharSequence[3];
        options[0] = "Use Device Settings";
        options[1] = "Portrait";
        options[2] = "Landscape";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(options, SettingDisplay.toIntegerClockRotaion(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: picking "Portrait" gives which = 1 and stores
                // SCREEN_ORIENTATION_PORTRAIT; "Use Device Settings" gives 0 and stores
                // SCREEN_ORIENTATION_FULL_SENSOR.
                switch (which) {
                    case 0:
                        SettingDisplay.setClockRotation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                        break;
                    case 1:
                        SettingDisplay.setClockRotation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case 2:
                        SettingDisplay.setClockRotation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        break;
                }
                // The label is refreshed before dismissing, so the row shows the stored rotation
                // as soon as the dialog closes.
                tvRotation.setText(SettingDisplay.toStringClockRotation());
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
