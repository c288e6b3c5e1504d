/*
 * Hosts the settings screen: a two-tab pager with Functions and Clocks pages, a banner ad, and a
 * remove-ads purchase control priced through the in-app billing superclass. The purchase button
 * starts disabled and is enabled once billing setup reports finished. The inventory query fills in
 * the price or hides it, and a completed purchase hides both the button and the price. Tapping the
 * toolbar closes the screen.
 */
package com.lanvetra.allarm.screen_settings;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.BaseIapActivity;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.iap.Inventory;
import com.lanvetra.allarm.iap.SkuDetails;
import com.google.android.gms.ads.AdView;

public class SettingsActivity extends BaseIapActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.adView4)
    AdView mAdView;
    @BindView(R.id.toolbar2)
    Toolbar mToolbar;
    @BindView(R.id.settings_iap_price)
    TextView mPriceTv;
    @BindView(R.id.ivIAP)
    View mPurchaseV;

    /**
     * getPageTitle indexes this array, so its length must match getCount.
     */
    private String tabTitles[] = new String[]{"Functions", "Clocks"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // The button stays disabled until onIapSetupFinish, so a purchase cannot start before
        // billing is ready.
        mPurchaseV.setEnabled(false);
        if (mAdRequest != null) {
            mAdView.loadAd(mAdRequest);
        }
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setTitle("Settings");
        // Hides the button at once when the stored flag says ads were already removed, before any
        // inventory result arrives.
        if (RememberHelper.isPurchasedAdMode()) {
            setPurchaseVisible(false);
        }
    }

    @Override
    protected void onIapSetupFinish() {
        mPurchaseV.setEnabled(true);
    }

    @Override
    protected void onQueryInventory(Inventory inv) {
        // Looks up the price for the remove-ads product. If the product is missing or its price is
        // empty, the label is hidden rather than left blank; for example, getPrice() returning ""
        // hides mPriceTv.
        SkuDetails skuDetails = inv.getSkuDetails("com.lanvetra.xtreme.ads");
        String price = "";
        if (skuDetails != null) {
            price = skuDetails.getPrice();
        }
        if (!TextUtils.isEmpty(price)) {
            mPriceTv.setText(price);
        } else {
            mPriceTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRemoveAdsPurchased(boolean value) {
        // The null checks cover a callback that arrives while the bound views are unset.
        if (mPurchaseV != null) {
            mPurchaseV.setVisibility(value ? View.GONE : View.VISIBLE);
        }
        if (mPriceTv != null) {
            mPriceTv.setVisibility(value ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    @OnClick(R.id.toolbar2)
    void toExit() {
        finish();
    }

    @OnClick(R.id.ivIAP)
    void toRemoveAds() {
        removeAds();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 are requested, because getCount returns 2; the null return
            // covers any other value.
            switch (position) {
                case 0:
                    return new FunctionsFragment();
                case 1:
                    return new ClocksFragment();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the two titles throws ArrayIndexOutOfBoundsException.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    private void setPurchaseVisible(boolean visible) {
        if (visible) {
            mPurchaseV.setVisibility(View.VISIBLE);
        } else {
            mPurchaseV.setVisibility(View.GONE);
        }
    }
}
