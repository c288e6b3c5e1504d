/*
 * Binds AlarmManagerActivity's fields to views in its layout and sends clicks on the add-new and
 * shortcut views to toAddNewActivity. The constructor finds each required view by id, casts it,
 * and keeps the two clickable views. unbind later detaches their listeners and nulls the
 * activity's fields, and it throws if called twice.
 */
package com.lanvetra.allarm.screen_alarm_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.google.android.gms.ads.AdView;

public class AlarmManagerActivity_ViewBinding implements Unbinder {
  private AlarmManagerActivity target;

  /**
   * These two fields are kept only so unbind can remove their listeners.
   */
  private View addNewView;

  private View shortCutView;

  @UiThread
  public AlarmManagerActivity_ViewBinding(AlarmManagerActivity target) {
    // The decor view is the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmManagerActivity_ViewBinding(final AlarmManagerActivity target, View source) {
    this.target = target;

    View view;
    // The add-new view is both a field and a click source, so it is found once, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tvAddNew, "field 'mAddNewTv' and method 'toAddNewActivity'");
    target.mAddNewTv = Utils.castView(view, R.id.tvAddNew, "field 'mAddNewTv'", TextView.class);
    addNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddNewActivity(p0);
      }
    });
    target.mNextAlarmTv = Utils.findRequiredViewAsType(source, R.id.tvNextAlarm, "field 'mNextAlarmTv'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerListAlarm, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewHolderImv = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mViewHolderImv'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'mToolbar'", Toolbar.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tvVersionTag, "field 'mVersionTv'", TextView.class);
    // The shortcut view has no field and shares toAddNewActivity, which uses the view id to choose
    // a branch.
    view = Utils.findRequiredView(source, R.id.tvShortCut, "method 'toAddNewActivity'");
    shortCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddNewActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmManagerActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddNewTv = null;
    target.mNextAlarmTv = null;
    target.mAdView = null;
    target.mRecyclerView = null;
    target.mViewHolderImv = null;
    target.mToolbar = null;
    target.mVersionTv = null;

    addNewView.setOnClickListener(null);
    addNewView = null;
    shortCutView.setOnClickListener(null);
    shortCutView = null;
  }
}
