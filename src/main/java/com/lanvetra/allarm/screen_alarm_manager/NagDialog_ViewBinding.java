/*
 * Binds NagDialog's title, message and button fields to views in the nag layout and routes the two
 * button clicks and the never-show checkbox to the dialog's handler methods. Each view with a
 * listener is also kept here, so that unbind can detach that listener after clearing the dialog's
 * fields. unbind works only once, because it clears the target reference first.
 */
package com.lanvetra.allarm.screen_alarm_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;

public class NagDialog_ViewBinding implements Unbinder {
  private NagDialog target;

  private View cancelView;

  private View okView;

  private View neverShowView;

  @UiThread
  public NagDialog_ViewBinding(NagDialog target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.nag_title, "field 'mTitleTv'", TextView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.nag_message, "field 'mMsgTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nag_cancel, "field 'mCancelBtn' and method 'onCancelClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.nag_cancel, "field 'mCancelBtn'", Button.class);
    cancelView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a quick double tap reaches onCancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.nag_ok, "field 'mOkBtn' and method 'onOkClicked'");
    target.mOkBtn = Utils.castView(view, R.id.nag_ok, "field 'mOkBtn'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
    // The never-show checkbox has no field, only a listener, and the cast requires that view to be
    // a CompoundButton.
    view = Utils.findRequiredView(source, R.id.nag_never_show, "method 'onNeverShowCheckedChange'");
    neverShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onNeverShowCheckedChange(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NagDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMsgTv = null;
    target.mCancelBtn = null;
    target.mOkBtn = null;

    // Detaching the listeners stops these views from calling into a dialog that is no longer
    // bound.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    ((CompoundButton) neverShowView).setOnCheckedChangeListener(null);
    neverShowView = null;
  }
}
