/*
 * Connects views in the alarm creation layout to fields of AlarmCreationActivity and sends clicks
 * to that activity's single onClick method. The constructor finds each view by id under a root
 * view, casts it to the field's declared type, and stores it in the activity. Clickable views are
 * also kept in private fields of this class, so unbind can detach their listeners later. The
 * binding must be built after the layout is in place, and unbind can run only once: a second call
 * throws.
 */
package com.lanvetra.allarm.screen_alarm_creation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.datas.WheelView;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

public class AlarmCreationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; a null value here means the bindings
   * are already cleared.
   */
  private AlarmCreationActivity target;

  /**
   * Each of these private fields keeps one view that got a click listener, so unbind can remove
   * that listener without searching the layout again.
   */
  private View sView;

  private View mView;

  private View tView;

  private View wView;

  private View thView;

  private View fView;

  private View saView;

  private View okView;

  private View toolbarView;

  private View ln1View;

  private View ln3View;

  private View ln4View;

  private View ln2View;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs, or the required lookups throw.
   */
  @UiThread
  public AlarmCreationActivity_ViewBinding(AlarmCreationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws at once, and the
   * quoted description names the field or method in that exception's message.
   */
  @UiThread
  public AlarmCreationActivity_ViewBinding(final AlarmCreationActivity target, View source) {
    this.target = target;

    // Every clickable view goes through the same steps in this variable: find it as a plain View,
    // cast it into the activity field, remember it here, then attach the listener.
    View view;
    target.mHourCpv = Utils.findRequiredViewAsType(source, R.id.pvHour, "field 'mHourCpv'", WheelView.class);
    target.mMinuteCpv = Utils.findRequiredViewAsType(source, R.id.pvMinute, "field 'mMinuteCpv'", WheelView.class);
    target.mAmCpv = Utils.findRequiredViewAsType(source, R.id.pvAM, "field 'mAmCpv'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tvS, "field 'mSTv' and method 'onClick'");
    target.mSTv = Utils.castView(view, R.id.tvS, "field 'mSTv'", TextView.class);
    sView = view;
    // Butter Knife's debouncing listener stops a rapid double tap from reaching the handler twice
    // before the first dispatch finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same onClick, so the activity must tell the sources
        // apart by the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvM, "field 'mMTv' and method 'onClick'");
    target.mMTv = Utils.castView(view, R.id.tvM, "field 'mMTv'", TextView.class);
    mView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvT, "field 'mTTv' and method 'onClick'");
    target.mTTv = Utils.castView(view, R.id.tvT, "field 'mTTv'", TextView.class);
    tView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvW, "field 'mWTv' and method 'onClick'");
    target.mWTv = Utils.castView(view, R.id.tvW, "field 'mWTv'", TextView.class);
    wView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTh, "field 'mThTv' and method 'onClick'");
    target.mThTv = Utils.castView(view, R.id.tvTh, "field 'mThTv'", TextView.class);
    thView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvF, "field 'mFTv' and method 'onClick'");
    target.mFTv = Utils.castView(view, R.id.tvF, "field 'mFTv'", TextView.class);
    fView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSa, "field 'mSaTv' and method 'onClick'");
    target.mSaTv = Utils.castView(view, R.id.tvSa, "field 'mSaTv'", TextView.class);
    saView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOK1, "field 'mOkTv' and method 'onClick'");
    target.mOkTv = Utils.castView(view, R.id.tvOK1, "field 'mOkTv'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only get fields and no listener, so clicking them does not reach onClick through
    // this binding.
    target.mVibrateCb = Utils.findRequiredViewAsType(source, R.id.cbVibrate, "field 'mVibrateCb'", SwitchButton.class);
    target.mSoundTypeTv = Utils.findRequiredViewAsType(source, R.id.tvSoundType, "field 'mSoundTypeTv'", TextView.class);
    target.mOffmethodTv = Utils.findRequiredViewAsType(source, R.id.tvOffMethod, "field 'mOffmethodTv'", TextView.class);
    target.mAlarmNameTv = Utils.findRequiredViewAsType(source, R.id.tvAlarmName, "field 'mAlarmNameTv'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView2, "field 'mAdView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.toolbar2, "field 'mToolbar' and method 'onClick'");
    target.mToolbar = Utils.castView(view, R.id.toolbar2, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ln1 to ln4 views have no activity field and only get a listener; the order in which they
    // are bound has no effect on behaviour.
    view = Utils.findRequiredView(source, R.id.ln1, "method 'onClick'");
    ln1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln3, "method 'onClick'");
    ln3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln4, "method 'onClick'");
    ln4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln2, "method 'onClick'");
    ln2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmCreationActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field in the activity, so activity code that runs after unbind sees null
    // for these views.
    target.mHourCpv = null;
    target.mMinuteCpv = null;
    target.mAmCpv = null;
    target.mSTv = null;
    target.mMTv = null;
    target.mTTv = null;
    target.mWTv = null;
    target.mThTv = null;
    target.mFTv = null;
    target.mSaTv = null;
    target.mOkTv = null;
    target.mVibrateCb = null;
    target.mSoundTypeTv = null;
    target.mOffmethodTv = null;
    target.mAlarmNameTv = null;
    target.mAdView = null;
    target.mToolbar = null;

    // Removing each listener drops the anonymous listener, which captured the activity, from the
    // view.
    sView.setOnClickListener(null);
    sView = null;
    mView.setOnClickListener(null);
    mView = null;
    tView.setOnClickListener(null);
    tView = null;
    wView.setOnClickListener(null);
    wView = null;
    thView.setOnClickListener(null);
    thView = null;
    fView.setOnClickListener(null);
    fView = null;
    saView.setOnClickListener(null);
    saView = null;
    okView.setOnClickListener(null);
    okView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    ln1View.setOnClickListener(null);
    ln1View = null;
    ln3View.setOnClickListener(null);
    ln3View = null;
    ln4View.setOnClickListener(null);
    ln4View = null;
    ln2View.setOnClickListener(null);
    ln2View = null;
  }
}
