/*
 * Fills a clock style row holder's image and container fields from its item view, and clears them
 * on unbind. It adds no listeners; the holder sets up its own click handling.
 */
package com.lanvetra.allarm.screen_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;

public class ClockStyleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClockStyleAdapter.ViewHolder target;

  @UiThread
  public ClockStyleAdapter$ViewHolder_ViewBinding(ClockStyleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks the id or the view has the wrong type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.mContainerRl = Utils.findRequiredViewAsType(source, R.id.rlContainer1, "field 'mContainerRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockStyleAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mContainerRl = null;
  }
}
