/*
 * Wires DefaultAlarmActivity's bound fields and its onClick handler to views in the layout. The
 * constructor finds each required view by id, stores it in the target's field, and gives the
 * snooze, exit and dismiss views a debouncing listener that forwards to onClick. Those three views
 * are kept so unbind can detach their listeners. unbind clears the fields and listeners and may
 * run only once per binding.
 */
package com.lanvetra.allarm.screen_default_alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.google.android.gms.ads.AdView;

public class DefaultAlarmActivity_ViewBinding implements Unbinder {
  private DefaultAlarmActivity target;

  private View snoozeView;

  private View exitView;

  private View dismissView;

  @UiThread
  public DefaultAlarmActivity_ViewBinding(DefaultAlarmActivity target) {
    // Searches the window's decor view, so this overload works only after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultAlarmActivity_ViewBinding(final DefaultAlarmActivity target, View source) {
    this.target = target;

    View view;
    // The description string names what needed the view and goes into the error raised when the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.default_alarm_snooze, "field 'mSnoozeBtn' and method 'onClick'");
    target.mSnoozeBtn = Utils.castView(view, R.id.default_alarm_snooze, "field 'mSnoozeBtn'", Button.class);
    snoozeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap on snooze is
    // not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTimerTv = Utils.findRequiredViewAsType(source, R.id.default_alarm_timer, "field 'mTimerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEX, "field 'mExitTv' and method 'onClick'");
    target.mExitTv = Utils.castView(view, R.id.tvEX, "field 'mExitTv'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // Dismiss has no field, only the click method, so the view is kept only in dismissView for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.default_alarm_dismiss, "method 'onClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultAlarmActivity target = this.target;
    // A second unbind on the same binding throws rather than touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnoozeBtn = null;
    target.mTimerTv = null;
    target.mExitTv = null;
    target.mAdView = null;

    // The anonymous listener captures the activity, so removing it drops the view's reference to
    // the activity.
    snoozeView.setOnClickListener(null);
    snoozeView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
