/*
 * Connects NotificationDlg's annotated fields and click methods to views in the inflated layout,
 * and undoes that in unbind. The constructor looks up each view by id, assigns the three fields
 * and attaches listeners that forward OK and Cancel clicks to the dialog. unbind clears the fields
 * and listeners and may run only once per binding.
 */
package com.lanvetra.allarm.libs.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;

public class NotificationDlg_ViewBinding implements Unbinder {
  private NotificationDlg target;

  private View okView;

  private View cancelView;

  @UiThread
  public NotificationDlg_ViewBinding(final NotificationDlg target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'mTitleTv'", TextView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.notification_message, "field 'mMsgTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.notification_image, "field 'mIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notification_ok, "method 'onOkClicked'");
    okView = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a quick double tap
    // does not run onOkClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDlg target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMsgTv = null;
    target.mIv = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
