/*
 * Connects the shake editor screen's views to its activity. It stores the wheel view in the
 * activity's field and sends taps on the OK and Cancel views to the activity's click method. It
 * keeps both clickable views so that unbind can detach their listeners. unbind may run only once;
 * after it, the activity's wheel field is null.
 */
package com.lanvetra.allarm.screen_offmethods_editor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.datas.WheelView;

public class ShakeEditorActivity_ViewBinding implements Unbinder {
  private ShakeEditorActivity target;

  private View tvOkView;

  private View tvCancelView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  @UiThread
  public ShakeEditorActivity_ViewBinding(ShakeEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShakeEditorActivity_ViewBinding(final ShakeEditorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view is not a WheelView; the quoted text names the
    // field in that error.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'mWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tvOK, "method 'click'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'click'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShakeEditorActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
