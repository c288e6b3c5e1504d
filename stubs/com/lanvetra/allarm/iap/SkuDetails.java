/*
 * Billing stand-in (in-app billing is not rebuilt here): the store's details of one SKU.
 */
package com.lanvetra.allarm.iap;

public class SkuDetails {

    private final String price;

    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
