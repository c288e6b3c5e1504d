/*
 * Binds BarcodeScannerScreen's views. The constructor finds each required view under the source
 * root, fills the screen's fields and attaches debouncing listeners to the OK and cancel icons.
 * Both listeners call onclick with the clicked view so that it can switch on the id. unbind nulls
 * those fields, removes both listeners and throws if it is called a second time.
 */
package com.lanvetra.allarm.screen_barcode_alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScannerScreen_ViewBinding implements Unbinder {
  private BarcodeScannerScreen target;

  private View okView;
  private View cancelView;

  @UiThread
  public BarcodeScannerScreen_ViewBinding(BarcodeScannerScreen target) {
    // The decor view is the default root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarcodeScannerScreen_ViewBinding(final BarcodeScannerScreen target, View source) {
    this.target = target;

    View view;
    // Each icon is found once, cast to ImageView for its field and kept for unbinding. p0 is the
    // clicked view, which onclick uses to tell OK from cancel.
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'mOkBtn' and method 'onclick'");
    target.mOkBtn = Utils.castView(view, R.id.tvOK, "field 'mOkBtn'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mCancelBtn' and method 'onclick'");
    target.mCancelBtn = Utils.castView(view, R.id.tvCancel, "field 'mCancelBtn'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The scanned-code label, the required-code label and the scanner view are fields only, with
    // no listeners.
    target.mScannedCodeTv = Utils.findRequiredViewAsType(source, R.id.tvScannedCode, "field 'mScannedCodeTv'", TextView.class);
    target.mSampleCodeTv = Utils.findRequiredViewAsType(source, R.id.tvRequiringBarcode, "field 'mSampleCodeTv'", TextView.class);
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'mScannerView'", ZXingScannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarcodeScannerScreen target = this.target;
    // Nulling target before clearing anything makes a repeated unbind fail here rather than on
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOkBtn = null;
    target.mCancelBtn = null;
    target.mScannedCodeTv = null;
    target.mSampleCodeTv = null;
    target.mScannerView = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
