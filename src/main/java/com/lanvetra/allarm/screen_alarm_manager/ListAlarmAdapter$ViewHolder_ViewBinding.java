/*
 * Binds each view field of a list-row holder to the child view with the matching id in the row
 * layout, and clears those fields again on unbind. The constructor looks up every view in the
 * source view and casts it to the field's type, so a missing id or a wrong type fails here instead
 * of later in binding code. unbind works once: it drops the holder reference first, so a second
 * call throws.
 */
package com.lanvetra.allarm.screen_alarm_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.kyleduo.switchbutton.SwitchButton;

public class ListAlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListAlarmAdapter.ViewHolder target;

  @UiThread
  public ListAlarmAdapter$ViewHolder_ViewBinding(ListAlarmAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAlarmTimeTv = Utils.findRequiredViewAsType(source, R.id.tvAlarmTime, "field 'mAlarmTimeTv'", TextView.class);
    target.mAlarmDayTv = Utils.findRequiredViewAsType(source, R.id.tvAlarmDay, "field 'mAlarmDayTv'", TextView.class);
    target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mLabelTv'", TextView.class);
    // mRepeatTv is looked up as an ImageView, which matches its declared type in the holder.
    target.mRepeatTv = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'mRepeatTv'", ImageView.class);
    target.mToggleSw = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'mToggleSw'", SwitchButton.class);
    target.mAmTv = Utils.findRequiredViewAsType(source, R.id.tvAlarmAM, "field 'mAmTv'", TextView.class);
    target.mMenuTv = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'mMenuTv'", TextView.class);
    target.mMainLayoutPr = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayoutPr'", RelativeLayout.class);
    target.mOffmethodImv = Utils.findRequiredViewAsType(source, R.id.imvOffMethod, "field 'mOffmethodImv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAlarmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even if the holder object itself is
    // still referenced.
    target.mAlarmTimeTv = null;
    target.mAlarmDayTv = null;
    target.mLabelTv = null;
    target.mRepeatTv = null;
    target.mToggleSw = null;
    target.mAmTv = null;
    target.mMenuTv = null;
    target.mMainLayoutPr = null;
    target.mOffmethodImv = null;
  }
}
