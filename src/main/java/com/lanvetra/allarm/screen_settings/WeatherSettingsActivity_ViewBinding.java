/*
 * Connects the fields and handlers of WeatherSettingsActivity to the views of its layout. The
 * constructor finds each view by id under the given root and assigns the activity's fields. It
 * installs a checked-change listener on the switch and debounced click listeners on the toolbar
 * and the three setting rows, and keeps each of those views here. unbind reverses this exactly
 * once: it nulls the activity's fields, detaches every listener it added and drops its own
 * references.
 */
package com.lanvetra.allarm.screen_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

public class WeatherSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value is how a repeated unbind is detected.
     */
    private WeatherSettingsActivity target;

    /**
     * One field for each view that received a listener, so unbind can remove it even though the
     * row views have no field on the activity.
     */
    private View showWeatherSwitchView;
    private View toolbarView;
    private View temperatureView;
    private View windSpeedView;
    private View showWeatherView;

    @UiThread
    public WeatherSettingsActivity_ViewBinding(WeatherSettingsActivity target) {
        // The decor view is the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherSettingsActivity_ViewBinding(final WeatherSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature1, "field 'tvTemperature'", TextView.class);
        target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tvWindSpeed1, "field 'tvWindSpeed'", TextView.class);
        // The switch is first held as a raw View because that one lookup serves both the field and
        // the change listener.
        view = Utils.findRequiredView(source, R.id.cbShowWeather, "field 'cbShowWeather' and method 'onShowWeatherCheckChange'");
        target.cbShowWeather = Utils.castView(view, R.id.cbShowWeather, "field 'cbShowWeather'", SwitchButton.class);
        showWeatherSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The new checked state is not passed on; the handler reads it back from the
                // switch itself.
                target.onShowWeatherCheckChange();
            }
        });
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView5, "field 'mAdView'", AdView.class);
        view = Utils.findRequiredView(source, R.id.toolbar2, "field 'mToolbar' and method 'onBack'");
        target.mToolbar = Utils.castView(view, R.id.toolbar2, "field 'mToolbar'", Toolbar.class);
        toolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        // The rows are looked up only for their click handlers and are never assigned to an
        // activity field.
        view = Utils.findRequiredView(source, R.id.rlTemperature, "method 'onTemperatureClick'");
        temperatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTemperatureClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlWindSpeed, "method 'onWindSpeedClick'");
        windSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWindSpeedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlShowWeather, "method 'onShowWeatheclick'");
        showWeatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowWeatheclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherSettingsActivity target = this.target;
        // A second call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTemperature = null;
        target.tvWindSpeed = null;
        target.cbShowWeather = null;
        target.mAdView = null;
        target.mToolbar = null;

        ((CompoundButton) showWeatherSwitchView).setOnCheckedChangeListener(null);
        showWeatherSwitchView = null;
        toolbarView.setOnClickListener(null);
        toolbarView = null;
        temperatureView.setOnClickListener(null);
        temperatureView = null;
        windSpeedView.setOnClickListener(null);
        windSpeedView = null;
        showWeatherView.setOnClickListener(null);
        showWeatherView = null;
    }
}
