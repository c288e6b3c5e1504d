/*
 * Wires DisplaySettingsActivity's annotated fields and click methods to views in its layout, and
 * later undoes that wiring. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each id under the given root, fails if a view is missing or of
 * the wrong type, stores it in the target's field, and attaches debounced click listeners that
 * call toMainSetting and toClockRotation. unbind clears the target, the fields and those
 * listeners, and may run only once.
 */
package com.lanvetra.allarm.screen_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

public class DisplaySettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private DisplaySettingsActivity target;

    /**
     * Views that carry listeners are kept here so unbind can detach them after the target's fields
     * are cleared.
     */
    private View toolbarView;

    private View clockRotationView;

    @UiThread
    public DisplaySettingsActivity_ViewBinding(DisplaySettingsActivity target) {
        // The decor view is the root of the whole window, so every id in the content layout is
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisplaySettingsActivity_ViewBinding(final DisplaySettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the quoted text names the field in that error.
        target.cbShowSecond = Utils.findRequiredViewAsType(source, R.id.cbShowSecond, "field 'cbShowSecond'", SwitchButton.class);
        target.cbShowDay = Utils.findRequiredViewAsType(source, R.id.cbShowDay, "field 'cbShowDay'", SwitchButton.class);
        target.cb24hFormat = Utils.findRequiredViewAsType(source, R.id.cb24hFormat, "field 'cb24hFormat'", SwitchButton.class);
        target.cbShowBattery = Utils.findRequiredViewAsType(source, R.id.cbShowBattery, "field 'cbShowBattery'", SwitchButton.class);
        target.cbShowNextAlarm = Utils.findRequiredViewAsType(source, R.id.cbShowNextActiveAlarm, "field 'cbShowNextAlarm'", SwitchButton.class);
        target.cbGesture = Utils.findRequiredViewAsType(source, R.id.cbSlideFingers, "field 'cbGesture'", SwitchButton.class);
        target.tvRotation = Utils.findRequiredViewAsType(source, R.id.tvRotation, "field 'tvRotation'", TextView.class);
        target.rlShowSecond = Utils.findRequiredViewAsType(source, R.id.rlShowSecond, "field 'rlShowSecond'", RelativeLayout.class);
        target.rlShowDay = Utils.findRequiredViewAsType(source, R.id.rlShowDay, "field 'rlShowDay'", RelativeLayout.class);
        target.rl24hFormat = Utils.findRequiredViewAsType(source, R.id.rl24hFormat, "field 'rl24hFormat'", RelativeLayout.class);
        target.rlShowBaterry = Utils.findRequiredViewAsType(source, R.id.rlShowBattery, "field 'rlShowBaterry'", RelativeLayout.class);
        target.rlShowNextAlarm = Utils.findRequiredViewAsType(source, R.id.rlShowNextActiveAlarm, "field 'rlShowNextAlarm'", RelativeLayout.class);
        target.rlGesture = Utils.findRequiredViewAsType(source, R.id.rlSlideFingers, "field 'rlGesture'", RelativeLayout.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView3, "field 'mAdView'", AdView.class);
        // The toolbar is both a field and a click target, so it is found once as a plain View,
        // cast for the field, and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.toolbar2, "field 'mToolbar' and method 'toMainSetting'");
        target.mToolbar = Utils.castView(view, R.id.toolbar2, "field 'mToolbar'", Toolbar.class);
        toolbarView = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself on the main
        // thread, so a quick double tap calls toMainSetting once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMainSetting();
            }
        });
        // rlClockRotation has only a method binding and no field, so it is stored solely so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.rlClockRotation, "method 'toClockRotation'");
        clockRotationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClockRotation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DisplaySettingsActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbShowSecond = null;
        target.cbShowDay = null;
        target.cb24hFormat = null;
        target.cbShowBattery = null;
        target.cbShowNextAlarm = null;
        target.cbGesture = null;
        target.tvRotation = null;
        target.rlShowSecond = null;
        target.rlShowDay = null;
        target.rl24hFormat = null;
        target.rlShowBaterry = null;
        target.rlShowNextAlarm = null;
        target.rlGesture = null;
        target.mAdView = null;
        target.mToolbar = null;

        // Removing the listeners stops the anonymous classes from calling into the released
        // activity.
        toolbarView.setOnClickListener(null);
        toolbarView = null;
        clockRotationView.setOnClickListener(null);
        clockRotationView = null;
    }
}
