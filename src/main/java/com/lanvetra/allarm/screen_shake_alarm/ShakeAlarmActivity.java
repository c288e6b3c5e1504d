/*
 * Runs an alarm that is turned off by shaking the phone a set number of times. onCreate reads the
 * target from the alarm's first off method, shows both counts and builds a ShakeDetector whose
 * callback raises the count. Reaching the target stops the alarm and closes the screen. The
 * detector listens between onResume and onStop, and leaving while mDismissed is still true snoozes
 * automatically. The count survives recreation through the saved state.
 */
package com.lanvetra.allarm.screen_shake_alarm;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.base_alarm.BaseAlarmActivity;
import com.lanvetra.allarm.datas.model.ShakeMethod;
import com.lanvetra.allarm.screen_alarm_manager.ListAlarmAdapter;
import com.google.android.gms.ads.AdView;

public class ShakeAlarmActivity extends BaseAlarmActivity {
    @BindView(R.id.tvShakeCount)
    TextView mShakeCountTv;
    @BindView(R.id.tvShakeTime)
    TextView mShakeTimeTv;
    @BindView(R.id.tvTime)
    TextView mTimeTv;
    @BindView(R.id.tvEX)
    TextView mExitTv;
    @BindView(R.id.adView)
    AdView mAdView;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ShakeDetector shakeDetector;
    private int shakeCount;
    private int targetShakes;
    private ShakeMethod shakeMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_shake_alarm);
        ButterKnife.bind(this);
        if (mAdRequest != null) mAdView.loadAd(mAdRequest);
        //Get shake methods and target for shakings.
        shakeMethod = (ShakeMethod) mAlarm.getOffMethod(0);
        shakeCount = 0;
        // The count is compared after incrementing, so with a target of 3 the first two shakes
        // update the label and the third stops the alarm and closes the screen; the label never
        // shows the final value.
        targetShakes = shakeMethod.getMShakeTimes();
        mShakeCountTv.setText("" + shakeCount);
        mShakeTimeTv.setText("" + targetShakes);
        //In mode 3 show the exit button.
        if (mode == ListAlarmAdapter.MODE_PREVIEW)
            mExitTv.setVisibility(View.VISIBLE);
        showCurrtentTime(mTimeTv);


        // ShakeDetector initialization
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        shakeDetector = new ShakeDetector(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake() {
                shakeCount++;
                if (shakeCount == targetShakes) {
                    stopALL();
                    finish();
                    // finish only schedules closing, so clearing mDismissed after it still happens
                    // before onStop and keeps the automatic snooze from firing.
                    mDismissed = false;
                } else {
                    mShakeCountTv.setText("" + shakeCount);
                }
            }
        });

    }

    @OnClick(R.id.tvSnooze)
    void doSnooze() {
        snoozeAlarm(ALARM_SHAKE);
    }

    @OnClick(R.id.tvEX)
    void onEX() {
        finish();
        stopALL();
        mDismissed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //register again the sensitive shake
        sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    @Override
    protected void onStop() {
        sensorManager.unregisterListener(shakeDetector);
        super.onStop();
        //If you don't defuse the the alarm before leaving the Activity an automatic snooze function is triggered.
        if (mDismissed)
            doSnoozeFor(ALARM_SHAKE, 3);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("shakecount", shakeCount);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            // Restore runs after onCreate has reset the count to 0, so this saved value wins; if
            // the key is absent, the current count is kept.
            shakeCount = savedInstanceState.getInt("shakecount", shakeCount);
            mShakeCountTv.setText("" + shakeCount);
        }
    }

}
