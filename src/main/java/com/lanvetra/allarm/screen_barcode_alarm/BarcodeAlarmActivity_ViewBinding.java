/*
 * Wires BarcodeAlarmActivity's views and click handlers. The constructor looks up each required
 * view under the source root, assigns the activity's fields and attaches debouncing click
 * listeners that call onEX, onScan and doSnooze. The clickable views are kept here so that unbind
 * can detach their listeners. unbind also nulls the activity's fields and can run only once.
 */
package com.lanvetra.allarm.screen_barcode_alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.google.android.gms.ads.AdView;

public class BarcodeAlarmActivity_ViewBinding implements Unbinder {
  private BarcodeAlarmActivity target;

  private View exitView;
  private View scanView;
  private View snoozeView;

  @UiThread
  public BarcodeAlarmActivity_ViewBinding(BarcodeAlarmActivity target) {
    // The window's decor view is the default root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarcodeAlarmActivity_ViewBinding(final BarcodeAlarmActivity target, View source) {
    this.target = target;

    View view;
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTv'", TextView.class);
    target.mBarcodeTv = Utils.findRequiredViewAsType(source, R.id.tvRequiringBarcode, "field 'mBarcodeTv'", TextView.class);
    // tvEX is both a field and a click target. It is found once as a plain View, cast for the
    // field and kept as exitView for listener removal.
    view = Utils.findRequiredView(source, R.id.tvEX, "field 'mExitTv' and method 'onEX'");
    target.mExitTv = Utils.castView(view, R.id.tvEX, "field 'mExitTv'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEX();
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // tvScanBarcode and tvSnooze have no fields; only their views are kept, so that unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.tvScanBarcode, "method 'onScan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSnooze, "method 'doSnooze'");
    snoozeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSnooze();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BarcodeAlarmActivity target = this.target;
    // Clearing target first makes a second call throw instead of touching views whose references
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mBarcodeTv = null;
    target.mExitTv = null;
    target.mAdView = null;

    exitView.setOnClickListener(null);
    exitView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    snoozeView.setOnClickListener(null);
    snoozeView = null;
  }
}
