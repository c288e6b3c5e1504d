/*
 * Binds the EditText of a LabelNameDialogFragment by looking up R.id.editText in the given view,
 * and clears that field on unbind. The first unbind nulls the target, so a second call throws
 * IllegalStateException.
 */
package com.lanvetra.allarm.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;

public class LabelNameDialogFragment_ViewBinding implements Unbinder {
  private LabelNameDialogFragment target;

  @UiThread
  public LabelNameDialogFragment_ViewBinding(LabelNameDialogFragment target, View source) {
    this.target = target;

    // ButterKnife fails with the quoted description if the view is missing or is not an EditText.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelNameDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
  }
}
