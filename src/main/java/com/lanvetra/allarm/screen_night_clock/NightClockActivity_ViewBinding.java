/*
 * Binds NightClockActivity's views by id into its fields and routes clicks on the weather,
 * settings, alarm and strobe views to onSomethingClicked. The constructor must run after the
 * layout is set, since each lookup fails when its id is missing. unbind reverses this work and may
 * be called only once.
 */
package com.lanvetra.allarm.screen_night_clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.widgets.ToggleImageView;

public class NightClockActivity_ViewBinding implements Unbinder {
    private NightClockActivity activity;
    private View weatherView;
    private View settingsView;
    private View alarmView;
    private View strobeView;

    @UiThread
    public NightClockActivity_ViewBinding(NightClockActivity activity) {
        // Searches the whole window through its decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NightClockActivity_ViewBinding(final NightClockActivity target, View source) {
        this.activity = target;

        View view;
        // findRequiredView throws with this description if the id is absent, and castView throws
        // if the view has another type.
        view = Utils.findRequiredView(source, R.id.tvWeather1, "field 'mWeatherTv' and method 'onSomethingClicked'");
        target.mWeatherTv = Utils.castView(view, R.id.tvWeather1, "field 'mWeatherTv'", TextView.class);
        // Each clickable view is kept so unbind can detach its listener.
        weatherView = view;
        // The debouncing listener drops extra clicks that arrive before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSomethingClicked(p0);
            }
        });
        target.mNextAlarmTv = Utils.findRequiredViewAsType(source, R.id.tvNextAlarm1, "field 'mNextAlarmTv'", TextView.class);
        target.mPercentBatteryTv = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'mPercentBatteryTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imvSettings, "field 'mSettingsImv' and method 'onSomethingClicked'");
        target.mSettingsImv = Utils.castView(view, R.id.imvSettings, "field 'mSettingsImv'", ImageView.class);
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSomethingClicked(p0);
            }
        });
        target.mMainLayoutRl = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayoutRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imvAlarm, "field 'mAlarmImv' and method 'onSomethingClicked'");
        target.mAlarmImv = Utils.castView(view, R.id.imvAlarm, "field 'mAlarmImv'", ImageView.class);
        alarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSomethingClicked(p0);
            }
        });
        target.mStatusBatteryIv = Utils.findRequiredViewAsType(source, R.id.ivBattery1, "field 'mStatusBatteryIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.night_clock_strobe, "field 'mStropeCardIv' and method 'onSomethingClicked'");
        target.mStropeCardIv = Utils.castView(view, R.id.night_clock_strobe, "field 'mStropeCardIv'", ToggleImageView.class);
        strobeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSomethingClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NightClockActivity target = this.activity;
        // A second unbind finds activity null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulls the fields so the activity drops its view references.
            this.activity = null;
            target.mWeatherTv = null;
            target.mNextAlarmTv = null;
            target.mPercentBatteryTv = null;
            target.mSettingsImv = null;
            target.mMainLayoutRl = null;
            target.mAlarmImv = null;
            target.mStatusBatteryIv = null;
            target.mStropeCardIv = null;
            weatherView.setOnClickListener(null);
            weatherView = null;
            settingsView.setOnClickListener(null);
            settingsView = null;
            alarmView.setOnClickListener(null);
            alarmView = null;
            strobeView.setOnClickListener(null);
            strobeView = null;
        }
    }
}
