/*
 * Activity base that wires in-app billing for a single remove-ads product. onCreate builds an
 * IapHelper from the public key string resource and starts its asynchronous setup. On success the
 * subclass gets onIapSetupFinish and an inventory query for that product follows, while a failed
 * setup leaves the helper null. Query and purchase results are saved through
 * RememberHelper.setPurchaseAdMode, then passed to the subclass hooks and configAdView. Activity
 * results go to the helper first so its purchase flow can finish, and onDestroy disposes the
 * helper.
 */
package com.lanvetra.allarm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.iap.IabResult;
import com.lanvetra.allarm.iap.IapHelper;
import com.lanvetra.allarm.iap.Inventory;
import com.lanvetra.allarm.iap.Purchase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * In-app purchase base workflow for activity
 */

public abstract class BaseIapActivity extends BaseConfigRotationActivity {

    /**
     * Null before setup, after a failed setup and after onDestroy; removeAds and
     * handleActivityResult check for null before using it.
     */
    private IapHelper iapHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupIapHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (iapHelper != null) {
            // disposeWhenFinished is called on a live helper only; the field is cleared either
            // way, so later purchase and result calls do nothing.
            iapHelper.disposeWhenFinished();
        }
        iapHelper = null;
    }

    /**
     * Handler user purchase
     */
    protected void removeAds() {
        if (iapHelper != null) {
            // The listener gets the current helper and only a weak reference to this activity.
            IapHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishListener(this, iapHelper);
            // Request code 1001 is the code the purchase screen's result comes back with in
            // onActivityResult; the developer payload is an empty string.
            iapHelper.launchPurchaseFlow(this, "com.lanvetra.xtreme.ads", 1001,
                    purchaseFinishedListener, "");
        }
    }


    /**
     * Create the in-app billing helper and query the remove ads purchase once setup succeeds
     */
    private void setupIapHelper() {

        Context applicationContext = getApplicationContext();

        String base64EncodedPublicKey = applicationContext.getString(R.string.base64EncodedPublicKey);
        iapHelper = new IapHelper(applicationContext, base64EncodedPublicKey);
        iapHelper.startSetup(new IapHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    // The subclass hook runs before the inventory query starts, so at that point
                    // setup is done but the purchase state is not yet known.
                    onIapSetupFinish();

                    List<String> additionalSkuList = new ArrayList<String>();
                    additionalSkuList.add("com.lanvetra.xtreme.ads");

                    IapHelper.QueryInventoryFinishedListener mGotInventoryListener
                            = new GotInventoryListener(BaseIapActivity.this, iapHelper);
                    // Results arrive in GotInventoryListener, which updates the stored ad mode and
                    // notifies this activity if it is still reachable.
                    iapHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
                } else {
                    // Dropping the helper turns removeAds and handleActivityResult into
                    // no-ops.
                    iapHelper = null;
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // When the helper consumed the result, super is skipped so the same result is not handled
        // twice.
        if (!handleActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // False while no helper exists, so the result falls through to super.
        return iapHelper != null && iapHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called with the full inventory just before onRemoveAdsPurchased on each successful query.
     */
    protected abstract void onQueryInventory(Inventory inventory);

    /**
     * Callback when purchase remove ads
     *
     * @param isPurchased if the user has purchased remove ads
     */
    protected abstract void onRemoveAdsPurchased(boolean isPurchased);

    protected abstract void onIapSetupFinish();

    /**
     * Listener when user purchase completely
     */
    public static class PurchaseFinishListener implements IapHelper.OnIabPurchaseFinishedListener {

        /**
         * The weak reference lets the activity be collected while a purchase is pending; if it is
         * cleared, the UI callbacks are skipped but the saved mode is still set.
         */
        private WeakReference<BaseIapActivity> activityRef;
        /**
         * The helper captured at construction; it is this listener's own reference, separate from
         * the activity's field.
         */
        private IapHelper iapHelper;

        public PurchaseFinishListener(BaseIapActivity activity, IapHelper iapHelper) {
            activityRef = new WeakReference<>(activity);
            this.iapHelper = iapHelper;
        }

        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (iapHelper == null) return;
            if (purchase == null) return;
            // Success is judged by a non-null purchase whose SKU matches the remove-ads product;
            // the result object is not read.
            if ("com.lanvetra.xtreme.ads".equals(purchase.getSku())) {
                // remove ads was purchased
                RememberHelper.setPurchaseAdMode(true);

                BaseIapActivity activity = activityRef.get();
                if (activity != null) {
                    activity.onRemoveAdsPurchased(true);
                    activity.configAdView();
                }
            }
        }
    }

    /**
     * Listener Handler inventory
     */
    public static class GotInventoryListener implements IapHelper.QueryInventoryFinishedListener {

        private WeakReference<BaseIapActivity> activityRef;
        private IapHelper iapHelper;

        public GotInventoryListener(BaseIapActivity activity, IapHelper iapHelper) {
            activityRef = new WeakReference<>(activity);
            this.iapHelper = iapHelper;
        }

        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (iapHelper == null) return;

            // On failure the stored ad mode and the subclass are left as they were; a null
            // inventory likewise changes nothing.
            if (result.isFailure()) {
                // query failed, keep the current state
            } else if (inventory != null) {
                // does the user have the remove move ads
                boolean isRemovedAds = inventory.getPurchase("com.lanvetra.xtreme.ads") != null;
                // The stored mode follows the inventory both ways, so a product that is no longer
                // owned turns it back to false.
                RememberHelper.setPurchaseAdMode(isRemovedAds);
                // UI hooks run only while the activity is still reachable, in the order
                // onQueryInventory, onRemoveAdsPurchased, configAdView.
                BaseIapActivity activity = activityRef.get();
                if (activity != null) {
                    activity.onQueryInventory(inventory);
                    activity.onRemoveAdsPurchased(isRemovedAds);
                    activity.configAdView();
                }
            }
        }
    }
}
