/*
 * Lets the user build a one-off alarm by adding fixed minute steps to a running offset and
 * confirming; an Alarm set that far from the current clock time is then handed to the host
 * activity. The number buttons feed onNumClick, which changes time and redraws the label through
 * timeConverter. timeConverter also stores the split hours and minutes that the OK branch of
 * onVibrateOrOkClick adds to the clock. The offset shown and used is capped at 1439 minutes
 * (23:59), while time itself keeps growing. The host activity must implement onCompleteListener,
 * because onAttach casts it.
 */
package com.lanvetra.allarm.dialogs;

import android.app.Activity;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.OffMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Pops dialog fragment for user to create their own personalized short cut
 */

public class ShortcutDialogFragment extends DialogFragment {
    @BindView(R.id.tvTime) TextView mTimeTv;
    @BindView(R.id.tvVibrate) ImageView mVibrateTv;
    private onCompleteListener listener;
    /**
     * Running offset in minutes, starting from the "time" argument; it is not capped, only its
     * displayed value is.
     */
    private int time = 0;
    /**
     * Passed into the Alarm on OK; toggled by tvVibrate and set back to true by tvReset.
     */
    private boolean vibrate = true;
    private boolean vibrateOnReset = true;
    /**
     * Written only by timeConverter and read by the OK handler, so hours and minutes always
     * describe the last value shown.
     */
    private int hours = 0;
    private int minutes = 0;



    public static ShortcutDialogFragment newInstance(int time){
        ShortcutDialogFragment fragment = new ShortcutDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        time = getArguments().getInt("time");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.screen_alarm_shortcut, null);
        ButterKnife.bind(this, rootView);
        // Display clamp: for example, time 1500 shows "+23:59", and hours becomes 23 and minutes
        // 59.
        mTimeTv.setText(timeConverter(time <= 1439 ? time : 1439));
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (onCompleteListener) activity;
    }

    public interface onCompleteListener {
        void onComplete(Alarm alarm);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("time", time);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only a non-null, non-empty saved bundle replaces time; otherwise the argument value
        // stays.
        if(savedInstanceState != null  && !savedInstanceState.isEmpty()) {
            time = savedInstanceState.getInt("time");
            mTimeTv.setText(timeConverter(time <= 1439 ? time : 1439));
        }
    }

    /**
     * Each minute button adds its step to time. tvReset zeroes time and sets vibrate back to true
     * together with its icon.
     */
    @OnClick({R.id.tv1m, R.id.tv5m, R.id.tv10m, R.id.tv15m, R.id.tv30m, R.id.tv60m, R.id.tvReset})
    void onNumClick(View view) {
        switch (view.getId()){
            case R.id.tv1m:
                time++;
                break;
            case R.id.tv5m:
                time += 5;
                break;
            case R.id.tv10m:
                time += 10;
                break;
            case R.id.tv15m:
                time += 15;
                break;
            case R.id.tv30m:
                time += 30;
                break;
            case R.id.tv60m:
                time += 60;
                break;
            case R.id.tvReset:
                time = 0;
                vibrateOnReset = true;
                vibrate = true;
                mVibrateTv.setImageResource(R.drawable.vibration_no);
        }
        // This redraw also refreshes hours and minutes, which the OK branch depends on.
        mTimeTv.setText(timeConverter(time <= 1439 ? time : 1439));
    }
    @OnClick({R.id.tvVibrate, R.id.tvOK})
    void onVibrateOrOkClick(View view){
        switch (view.getId()){
            case R.id.tvVibrate:
                if(vibrate){
                    vibrate = false;
                    mVibrateTv.setImageResource(R.drawable.vibration);
                } else {
                    vibrate = true;
                    mVibrateTv.setImageResource(R.drawable.vibration_no);
                }
                break;
            case R.id.tvOK:
                // A zero offset creates no alarm and shows a toast. dismiss runs after either
                // branch, so the dialog closes in both cases.
                if(time == 0) {
                    Toast.makeText(getContext(), "Did not set up an alarm", Toast.LENGTH_SHORT).show();
                } else {
                    Calendar calendar = Calendar.getInstance();
                    int min = calendar.get(Calendar.MINUTE);
                    boolean hasOverflownForMin = false;
                    // Minute carry: at 22:50 with an offset of 1:30, 50+30=80 exceeds 59, so min
                    // becomes 20 and one hour is carried.
                    if ((min + minutes) > 59) {
                        min = (min + minutes) - 60;
                        hasOverflownForMin = true;
                    }else {
                        min = min + minutes;
                    }
                    int hr = calendar.get(Calendar.HOUR_OF_DAY);
                    int hour24 = hr + hours + (hasOverflownForMin ? 1 : 0);
                    // Hour wrap: continuing the example, 22+1+1=24, which exceeds 23, so hour24
                    // becomes 0.
                    if((hr + hours + (hasOverflownForMin ? 1 : 0)) > 23) {
                        hour24 = (hour24 - 24);
                    }



                    // With no default alarm sound set, the alarm takes the system's default
                    // alarm sound uri.
                    Uri tone = RingtoneManager.getActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_ALARM);
                    // If the device has no actual alarm ringtone set, the system default alarm URI
                    // is used so tone.toString() below has a value.
                    if (tone == null) tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

                    // Converts to 12-hour form: 0 becomes 12, 13 to 23 lose 12, and 1 to 12 stay.
                    // The third argument is true when hour24 is below 12. In the example, 00:20
                    // gives hour 12, min 20, true. Seven false day flags, an empty label and one
                    // default OffMethod are passed.
                    Alarm alarm = new Alarm((hour24 == 0) ? 12:((hour24 > 12) ? (hour24 - 12) : hour24),
                            min,
                            (hour24 < 12),
                            new boolean[]{false, false, false, false, false, false, false},
                            vibrate,
                            "",
                            tone.toString(),
                            new ArrayList<OffMethod>(Arrays.asList(
                                new OffMethod()
                                )), true
                    );

                    // The host receives the alarm before the dialog is dismissed.
                    listener.onComplete(alarm);

                }
                dismiss();

        }
    }



    /**
     * Example: 75 gives hours 1, minutes 15 and "+01:15". Each part is zero-padded to two digits.
     */
    public String timeConverter(int value) {
        hours = (value / 60) % 24;
        minutes = value % 60;
        String hoursStr = (hours < 10) ? "0" + hours:hours + "";
        String minitutesStr = (minutes < 10)? "0" + minutes:minutes + "";
        return "+" + hoursStr + ":" + minitutesStr;
    }
}
