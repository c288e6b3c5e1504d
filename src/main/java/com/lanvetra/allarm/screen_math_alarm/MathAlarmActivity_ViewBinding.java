/*
 * Wires MathAlarmActivity's eight bound fields and its onNumberClick handler to views in the
 * layout. The constructor finds each required view by id; fields without click handling are found
 * and cast in one call, while the mute, snooze and exit views are found once, cast into their
 * fields and given a listener. The ten digit keys, clear and OK have no fields and only get
 * listeners. Each of those fifteen clickable views gets a debouncing listener forwarding to
 * onNumberClick, which tells them apart by id, and is kept so unbind can detach that listener.
 */
package com.lanvetra.allarm.screen_math_alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.google.android.gms.ads.AdView;

public class MathAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses its null value to detect a second call.
   */
  private MathAlarmActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; the digit and key views
   * have no field in the activity.
   */
  private View muteView;

  private View snoozeView;

  private View exitView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View tv4View;

  private View tv5View;

  private View tv6View;

  private View tv7View;

  private View tv8View;

  private View tv9View;

  private View tv0View;

  private View clearView;

  private View okView;

  @UiThread
  public MathAlarmActivity_ViewBinding(MathAlarmActivity target) {
    // Searches the window's decor view, so this overload needs the layout already set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MathAlarmActivity_ViewBinding(final MathAlarmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and casts it in one step, failing with the
    // description string if the id is absent or the type does not match.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTv'", TextView.class);
    // The mute control is both a field and a click source, so it is found once and then cast, one
    // lookup serving both uses.
    view = Utils.findRequiredView(source, R.id.tvMute, "field 'mMuteTv' and method 'onNumberClick'");
    // The layout's tvMute view must be an ImageView, or the cast fails with this description.
    target.mMuteTv = Utils.castView(view, R.id.tvMute, "field 'mMuteTv'", ImageView.class);
    muteView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap on a key is not
    // handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvSnooze, "field 'mSnoozeTv' and method 'onNumberClick'");
    target.mSnoozeTv = Utils.castView(view, R.id.tvSnooze, "field 'mSnoozeTv'", TextView.class);
    snoozeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    target.mAnswerTv = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'mAnswerTv'", TextView.class);
    target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'mQuestionTv'", TextView.class);
    // Exit is bound and listened to even while the activity keeps it hidden outside preview mode.
    view = Utils.findRequiredView(source, R.id.tvEX, "field 'mExitTv' and method 'onNumberClick'");
    target.mExitTv = Utils.castView(view, R.id.tvEX, "field 'mExitTv'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // Digit keys exist only to be clicked, so only the view reference is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onNumberClick'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onNumberClick'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onNumberClick'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onNumberClick'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "method 'onNumberClick'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "method 'onNumberClick'");
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "method 'onNumberClick'");
    tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv8, "method 'onNumberClick'");
    tv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv9, "method 'onNumberClick'");
    tv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv0, "method 'onNumberClick'");
    tv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    // The clear key; onNumberClick empties the answer for it.
    view = Utils.findRequiredView(source, R.id.tvX, "method 'onNumberClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
    // The OK key; onNumberClick checks the typed answer for it.
    view = Utils.findRequiredView(source, R.id.tvOK, "method 'onNumberClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MathAlarmActivity target = this.target;
    // Throws on a second unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbound.
    target.mTimeTv = null;
    target.mMuteTv = null;
    target.mProgressBar = null;
    target.mSnoozeTv = null;
    target.mAnswerTv = null;
    target.mQuestionTv = null;
    target.mExitTv = null;
    target.mAdView = null;

    // Each kept view loses its listener, whose anonymous class holds the activity, and then the
    // reference itself is dropped.
    muteView.setOnClickListener(null);
    muteView = null;
    snoozeView.setOnClickListener(null);
    snoozeView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
    tv8View.setOnClickListener(null);
    tv8View = null;
    tv9View.setOnClickListener(null);
    tv9View = null;
    tv0View.setOnClickListener(null);
    tv0View = null;
    clearView.setOnClickListener(null);
    clearView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
