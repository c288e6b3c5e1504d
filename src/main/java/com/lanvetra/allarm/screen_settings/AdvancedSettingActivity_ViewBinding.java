/*
 * Connects the advanced settings screen's views to its activity. It fills the activity's three
 * labels, its ad view and its toolbar. It sends taps on the toolbar and the three setting rows to
 * the activity's one onClick, which tells them apart by view id. It keeps each clickable view so
 * that unbind can detach its listener. unbind may run only once, and it nulls every field it
 * filled.
 */
package com.lanvetra.allarm.screen_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.google.android.gms.ads.AdView;

public class AdvancedSettingActivity_ViewBinding implements Unbinder {
  private AdvancedSettingActivity target;

  private View toolbarView;

  private View increaseVolumeView;

  private View autoDismissView;

  private View snoozeTimeView;

  @UiThread
  public AdvancedSettingActivity_ViewBinding(AdvancedSettingActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancedSettingActivity_ViewBinding(final AdvancedSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvIncreaseTv = Utils.findRequiredViewAsType(source, R.id.tvIncrease, "field 'tvIncreaseTv'", TextView.class);
    target.tvDismissTv = Utils.findRequiredViewAsType(source, R.id.tvDismiss, "field 'tvDismissTv'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView5, "field 'mAdView'", AdView.class);
    // The toolbar is both a bound field and a click target. The view is found once, cast to
    // Toolbar for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.toolbar2, "field 'mToolbar' and method 'onClick'");
    target.mToolbar = Utils.castView(view, R.id.toolbar2, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSnoozeTimeTv = Utils.findRequiredViewAsType(source, R.id.tvSnoozeTime, "field 'mSnoozeTimeTv'", TextView.class);
    // The three rows are bound only for clicks, so they are kept here rather than in the activity.
    view = Utils.findRequiredView(source, R.id.rlIncreaseVolumn, "method 'onClick'");
    increaseVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAutoDismiss, "method 'onClick'");
    autoDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSnoozeTime, "method 'onClick'");
    snoozeTimeView = view;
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
    AdvancedSettingActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncreaseTv = null;
    target.tvDismissTv = null;
    target.mAdView = null;
    target.mToolbar = null;
    target.mSnoozeTimeTv = null;

    // Clearing listeners means the views no longer hold the anonymous handlers that reference the
    // activity.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    increaseVolumeView.setOnClickListener(null);
    increaseVolumeView = null;
    autoDismissView.setOnClickListener(null);
    autoDismissView = null;
    snoozeTimeView.setOnClickListener(null);
    snoozeTimeView = null;
  }
}
