/*
 * Fills the 22 label fields of a DigitalClockFragment, 11 main and 11 shadow labels, by looking up
 * each one by id in a given root view, and clears them again on unbind. The constructor does all
 * the lookups and keeps the fragment in target. unbind uses target to null every field. It then
 * drops target, so a second unbind fails rather than silently doing nothing.
 */
package com.lanvetra.allarm.screen_night_clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;

public class DigitalClockFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null to mean the bindings are
   * already cleared.
   */
  private DigitalClockFragment target;

  @UiThread
  public DigitalClockFragment_ViewBinding(DigitalClockFragment target, View source) {
    this.target = target;

    // The order of these lookups has no effect; each one only fills its own field.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTv'", TextView.class);
    target.mAmTv = Utils.findRequiredViewAsType(source, R.id.tvAM, "field 'mAmTv'", TextView.class);
    target.mPmTv = Utils.findRequiredViewAsType(source, R.id.tvPM, "field 'mPmTv'", TextView.class);
    target.mSecTv = Utils.findRequiredViewAsType(source, R.id.tvSec, "field 'mSecTv'", TextView.class);
    target.mMonTv = Utils.findRequiredViewAsType(source, R.id.tvMon, "field 'mMonTv'", TextView.class);
    target.mTueTv = Utils.findRequiredViewAsType(source, R.id.tvTue, "field 'mTueTv'", TextView.class);
    target.mWedTv = Utils.findRequiredViewAsType(source, R.id.tvWed, "field 'mWedTv'", TextView.class);
    target.mThuTv = Utils.findRequiredViewAsType(source, R.id.tvThu, "field 'mThuTv'", TextView.class);
    target.mFriTv = Utils.findRequiredViewAsType(source, R.id.tvFri, "field 'mFriTv'", TextView.class);
    target.mSatTv = Utils.findRequiredViewAsType(source, R.id.tvSat, "field 'mSatTv'", TextView.class);
    target.mSunTv = Utils.findRequiredViewAsType(source, R.id.tvSun, "field 'mSunTv'", TextView.class);
    target.mTimeShadowTv = Utils.findRequiredViewAsType(source, R.id.tvTimeShadow, "field 'mTimeShadowTv'", TextView.class);
    target.mAMShadowTv = Utils.findRequiredViewAsType(source, R.id.tvAMShadow, "field 'mAMShadowTv'", TextView.class);
    target.mPMShadowTv = Utils.findRequiredViewAsType(source, R.id.tvPMShadow, "field 'mPMShadowTv'", TextView.class);
    target.mSecShadowTv = Utils.findRequiredViewAsType(source, R.id.tvSecShadow, "field 'mSecShadowTv'", TextView.class);
    target.mMonShadowTv = Utils.findRequiredViewAsType(source, R.id.tvMonShadow, "field 'mMonShadowTv'", TextView.class);
    target.mTueShadowTv = Utils.findRequiredViewAsType(source, R.id.tvTueShadow, "field 'mTueShadowTv'", TextView.class);
    target.mWedShadowTv = Utils.findRequiredViewAsType(source, R.id.tvWedShadow, "field 'mWedShadowTv'", TextView.class);
    target.mThuShadowTv = Utils.findRequiredViewAsType(source, R.id.tvThuShadow, "field 'mThuShadowTv'", TextView.class);
    target.mFriShadowTv = Utils.findRequiredViewAsType(source, R.id.tvFriShadow, "field 'mFriShadowTv'", TextView.class);
    target.mSatShadowTv = Utils.findRequiredViewAsType(source, R.id.tvSatShadow, "field 'mSatShadowTv'", TextView.class);
    target.mSunShadowTv = Utils.findRequiredViewAsType(source, R.id.tvSunShadow, "field 'mSunShadowTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalClockFragment target = this.target;
    // Throws on a second call, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the fragment.
    this.target = null;

    // Every field set by the constructor is nulled here, so the fragment keeps no view references
    // after unbind.
    target.mTimeTv = null;
    target.mAmTv = null;
    target.mPmTv = null;
    target.mSecTv = null;
    target.mMonTv = null;
    target.mTueTv = null;
    target.mWedTv = null;
    target.mThuTv = null;
    target.mFriTv = null;
    target.mSatTv = null;
    target.mSunTv = null;
    target.mTimeShadowTv = null;
    target.mAMShadowTv = null;
    target.mPMShadowTv = null;
    target.mSecShadowTv = null;
    target.mMonShadowTv = null;
    target.mTueShadowTv = null;
    target.mWedShadowTv = null;
    target.mThuShadowTv = null;
    target.mFriShadowTv = null;
    target.mSatShadowTv = null;
    target.mSunShadowTv = null;
  }
}
