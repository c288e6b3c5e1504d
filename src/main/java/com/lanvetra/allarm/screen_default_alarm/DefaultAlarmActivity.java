/*
 * Runs the plain alarm screen: after the base class sets up the alarm, it binds the layout, loads
 * an ad when a request was prepared, shows the exit control only in preview mode, and routes
 * snooze, dismiss and exit clicks. The mDismissed flag ties the click handler to onStop: dismiss
 * and exit clear it before finishing, so only other ways of leaving reach
 * doSnoozeFor(ALARM_DEFAULT, 3).
 */
package com.lanvetra.allarm.screen_default_alarm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.base_alarm.BaseAlarmActivity;
import com.lanvetra.allarm.screen_alarm_manager.ListAlarmAdapter;
import com.google.android.gms.ads.AdView;

public class DefaultAlarmActivity extends BaseAlarmActivity {
    @BindView(R.id.default_alarm_snooze)
    Button mSnoozeBtn;
    @BindView(R.id.default_alarm_timer)
    TextView mTimerTv;
    @BindView(R.id.tvEX)
    TextView mExitTv;

    @BindView(R.id.adView)
    AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_default_alarm);
        // Must follow setContentView, since binding looks the views up in that layout; before it
        // mAdView and mExitTv are null.
        ButterKnife.bind(this);
        if (mAdRequest != null) {
            mAdView.loadAd(mAdRequest);
        }
        if (mode == ListAlarmAdapter.MODE_PREVIEW) {
            mExitTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.default_alarm_snooze, R.id.default_alarm_dismiss, R.id.tvEX})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.default_alarm_snooze:
                snoozeAlarm(ALARM_DEFAULT);
                break;
            case R.id.default_alarm_dismiss:
            // Exit falls through to dismiss, so both stop everything and skip the snooze in
            // onStop.
            case R.id.tvEX:
                stopALL();
                mDismissed = false;
                finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCurrtentTime(mTimerTv);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Still set unless the dismiss or exit handler or auto-dismiss cleared it, so leaving the
        // screen any other way goes through doSnoozeFor.
        if (mDismissed) {
            doSnoozeFor(ALARM_DEFAULT, 3);
        }
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }


}
