/*
 * Attaches FunctionsFragment's banner field and its shared click handler to a root view passed in
 * by the fragment, and detaches them again. The constructor finds the image view and ten rows,
 * failing if any is missing. It gives each row a debounced listener that forwards the clicked view
 * to onClicked, and keeps each row in its own field. unbind nulls the target and the image field,
 * then removes every stored row's listener; it throws if called twice.
 */
package com.lanvetra.allarm.screen_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;

public class FunctionsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private FunctionsFragment target;

    /**
     * One field per clickable row. The ten listeners are otherwise identical, but unbind needs
     * each reference to remove its listener.
     */
    private View displayView;

    private View weatherView;

    private View contactView;

    private View termsView;

    private View creditView;

    private View moreAppsView;

    private View policyView;

    private View rateAppView;

    private View advancedView;

    private View crossPromoView;

    @UiThread
    public FunctionsFragment_ViewBinding(final FunctionsFragment target, View source) {
        this.target = target;

        View view;
        // The banner image is the only bound field; the rows are bound only for clicks.
        target.mCrossPromoIv = Utils.findRequiredViewAsType(source, R.id.ivCrossPromo, "field 'mCrossPromoIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlDisplay, "method 'onClicked'");
        displayView = view;
        // Each listener passes the clicked view so onClicked can branch on its id; debouncing
        // drops repeat clicks that come before it re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlWeather, "method 'onClicked'");
        weatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlContact, "method 'onClicked'");
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTerms, "method 'onClicked'");
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCredit, "method 'onClicked'");
        creditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMoreApps, "method 'onClicked'");
        moreAppsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPolicy, "method 'onClicked'");
        policyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlRateApp, "method 'onClicked'");
        rateAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAdvanced, "method 'onClicked'");
        advancedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCrossPromo, "method 'onClicked'");
        crossPromoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionsFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field drops the fragment's reference to the image view.
        target.mCrossPromoIv = null;

        // Each row's listener is removed before its reference is dropped, so no row can call back
        // into the fragment after unbinding.
        displayView.setOnClickListener(null);
        displayView = null;
        weatherView.setOnClickListener(null);
        weatherView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        creditView.setOnClickListener(null);
        creditView = null;
        moreAppsView.setOnClickListener(null);
        moreAppsView = null;
        policyView.setOnClickListener(null);
        policyView = null;
        rateAppView.setOnClickListener(null);
        rateAppView = null;
        advancedView.setOnClickListener(null);
        advancedView = null;
        crossPromoView.setOnClickListener(null);
        crossPromoView = null;
    }
}
