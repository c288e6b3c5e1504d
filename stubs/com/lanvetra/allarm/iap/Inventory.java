/*
 * Billing stand-in (in-app billing is not rebuilt here): what the user owns and what the store
 * offers. The stand-in's store knows no SKU and the user owns nothing.
 */
package com.lanvetra.allarm.iap;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, SkuDetails> skuMap = new HashMap<>();
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }
}
