/*
 * Wires ShortcutDialogFragment to its layout. It looks up mTimeTv and mVibrateTv, and attaches
 * listeners that forward taps on the six minute buttons and tvReset to onNumClick, and taps on
 * tvVibrate and tvOK to onVibrateOrOkClick. Each clickable view is kept in its own field so unbind
 * can detach its listener. unbind clears the target first, so a second call throws
 * IllegalStateException; it then nulls both bound fields and every stored view.
 */
package com.lanvetra.allarm.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;

public class ShortcutDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and used there as the marker that bindings were already cleared.
   */
  private ShortcutDialogFragment target;

  /**
   * This and the other view fields are kept only so unbind can remove their click listeners.
   */
  private View viewVibrate;

  private View viewOk;

  private View view10m;

  private View view15m;

  private View view1m;

  private View view30m;

  private View view5m;

  private View view60m;

  private View viewReset;

  @UiThread
  public ShortcutDialogFragment_ViewBinding(final ShortcutDialogFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife fails with the quoted description if tvTime is missing or is not a TextView.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTv'", TextView.class);
    // tvVibrate is both a bound field and an onVibrateOrOkClick target, so a single lookup is cast
    // for the field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tvVibrate, "field 'mVibrateTv' and method 'onVibrateOrOkClick'");
    target.mVibrateTv = Utils.castView(view, R.id.tvVibrate, "field 'mVibrateTv'", ImageView.class);
    viewVibrate = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been re-enabled on the main thread, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVibrateOrOkClick(clicked);
      }
    });
    // Every minute button gets its own listener, but all of them call onNumClick, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv1m, "method 'onNumClick'");
    view1m = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNumClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5m, "method 'onNumClick'");
    view5m = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNumClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv10m, "method 'onNumClick'");
    view10m = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNumClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv15m, "method 'onNumClick'");
    view15m = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNumClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv30m, "method 'onNumClick'");
    view30m = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNumClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv60m, "method 'onNumClick'");
    view60m = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNumClick(clicked);
      }
    });
    // Reset is routed through onNumClick as well; that method zeroes time for this id instead of
    // adding to it.
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onNumClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNumClick(clicked);
      }
    });
    // tvOK shares onVibrateOrOkClick with tvVibrate; that method also switches on the view id.
    view = Utils.findRequiredView(source, R.id.tvOK, "method 'onVibrateOrOkClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVibrateOrOkClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment no longer references the bound views after unbind.
    target.mTimeTv = null;
    target.mVibrateTv = null;

    // Detaching each listener also drops that listener's reference to the fragment, and nulling
    // the field releases the view.
    viewVibrate.setOnClickListener(null);
    viewVibrate = null;
    view1m.setOnClickListener(null);
    view1m = null;
    view5m.setOnClickListener(null);
    view5m = null;
    view10m.setOnClickListener(null);
    view10m = null;
    view15m.setOnClickListener(null);
    view15m = null;
    view30m.setOnClickListener(null);
    view30m = null;
    view60m.setOnClickListener(null);
    view60m = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
