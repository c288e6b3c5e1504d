/*
 * Assigns the view fields of ShakeAlarmActivity from its layout, and sends clicks on the exit
 * label to onEX and clicks on the snooze label to doSnooze. Both clicked views are kept here so
 * that unbind, which may run only once, can remove their listeners after nulling the activity's
 * fields.
 */
package com.lanvetra.allarm.screen_shake_alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.google.android.gms.ads.AdView;

public class ShakeAlarmActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is rejected.
     */
    private ShakeAlarmActivity target;

    private View exitView;
    private View snoozeView;

    @UiThread
    public ShakeAlarmActivity_ViewBinding(ShakeAlarmActivity target) {
        // Searches the whole window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShakeAlarmActivity_ViewBinding(final ShakeAlarmActivity target, View source) {
        this.target = target;

        View view;
        target.mShakeCountTv = Utils.findRequiredViewAsType(source, R.id.tvShakeCount, "field 'mShakeCountTv'", TextView.class);
        target.mShakeTimeTv = Utils.findRequiredViewAsType(source, R.id.tvShakeTime, "field 'mShakeTimeTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTv'", TextView.class);
        // One lookup serves both the mExitTv field and the onEX listener.
        view = Utils.findRequiredView(source, R.id.tvEX, "field 'mExitTv' and method 'onEX'");
        target.mExitTv = Utils.castView(view, R.id.tvEX, "field 'mExitTv'", TextView.class);
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEX();
            }
        });
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        // The snooze label has no field on the activity; it is found only to attach doSnooze.
        view = Utils.findRequiredView(source, R.id.tvSnooze, "method 'doSnooze'");
        snoozeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSnooze();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShakeAlarmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShakeCountTv = null;
        target.mShakeTimeTv = null;
        target.mTimeTv = null;
        target.mExitTv = null;
        target.mAdView = null;

        // Listeners are removed so these views no longer reach the activity through the anonymous
        // listener classes.
        exitView.setOnClickListener(null);
        exitView = null;
        snoozeView.setOnClickListener(null);
        snoozeView = null;
    }
}
