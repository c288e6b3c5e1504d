/*
 * Billing stand-in (in-app billing is not rebuilt here): a purchase of one SKU.
 */
package com.lanvetra.allarm.iap;

public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
