/*
 * Wires the views of SettingsActivity's layout into its fields, and sends clicks on the toolbar to
 * toExit and clicks on the purchase view to toRemoveAds. The constructor finds each view under the
 * given root and keeps the two clickable views here. unbind nulls the activity's fields and
 * detaches those two listeners, and it may run only once.
 */
package com.lanvetra.allarm.screen_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetra.allarm.R;
import com.google.android.gms.ads.AdView;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value marks the bindings as already
     * cleared.
     */
    private SettingsActivity target;

    /**
     * Kept only so unbind can remove the click listener this class installed.
     */
    private View toolbarView;
    private View purchaseView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the window's decor view as the search root, so each id may sit anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView4, "field 'mAdView'", AdView.class);
        view = Utils.findRequiredView(source, R.id.toolbar2, "field 'mToolbar' and method 'toExit'");
        target.mToolbar = Utils.castView(view, R.id.toolbar2, "field 'mToolbar'", Toolbar.class);
        toolbarView = view;
        // The debouncing listener drops clicks that arrive before the main thread re-enables it,
        // so a quick double tap calls toExit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toExit();
            }
        });
        // The purchase view is bound as a plain View without a cast, so a widget of any type with
        // this id is accepted.
        view = Utils.findRequiredView(source, R.id.ivIAP, "field 'mPurchaseV' and method 'toRemoveAds'");
        target.mPurchaseV = view;
        purchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toRemoveAds();
            }
        });
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.settings_iap_price, "field 'mPriceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.mAdView = null;
        target.mToolbar = null;
        target.mPurchaseV = null;
        target.mPriceTv = null;

        toolbarView.setOnClickListener(null);
        toolbarView = null;
        purchaseView.setOnClickListener(null);
        purchaseView = null;
    }
}
