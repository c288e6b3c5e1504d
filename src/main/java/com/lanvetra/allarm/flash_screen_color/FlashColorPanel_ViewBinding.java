/*
 * Wires FlashColorPanel to its inflated view: the constructor finds flash_color_root in source,
 * assigns it to the panel's mRootV and attaches a debouncing click listener that calls
 * onRootClicked, and unbind undoes both. unbind may run once per binding; a second call throws
 * IllegalStateException because target is cleared on the first.
 */
package com.lanvetra.allarm.flash_screen_color;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;

public class FlashColorPanel_ViewBinding implements Unbinder {
    private FlashColorPanel target;

    private View flashColorRootView;

    @UiThread
    public FlashColorPanel_ViewBinding(final FlashColorPanel target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.flash_color_root, "field 'mRootV' and method 'onRootClicked'");
        target.mRootV = view;
        // A separate reference is kept so unbind can still detach the listener after the panel's
        // mRootV has been nulled.
        flashColorRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRootClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashColorPanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootV = null;

        flashColorRootView.setOnClickListener(null);
        flashColorRootView = null;
    }
}
