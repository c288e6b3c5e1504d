package com.lanvetra.allarm.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanvetra.allarm.helper.RememberHelper;

/**
 * Base activity with an ad banner, hidden once the remove ads purchase is remembered
 */

public abstract class BaseAdmodActivity extends BaseActivity {

    /**
     * Null once the remove ads purchase is remembered, so no ad is loaded.
     */
    protected AdRequest mAdRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!RememberHelper.isPurchasedAdMode()) {
            mAdRequest = new AdRequest.Builder().build();
        }
    }

    protected abstract AdView getAdView();

    /**
     * Hides the banner after the remove ads purchase
     */
    public void configAdView() {
        if (RememberHelper.isPurchasedAdMode()) {
            mAdRequest = null;
            if (getAdView() != null) {
                getAdView().setVisibility(View.GONE);
            }
        }
    }
}
