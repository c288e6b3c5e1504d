/*
 * Billing stand-in (in-app billing is not rebuilt here): the result of a billing call.
 */
package com.lanvetra.allarm.iap;

public class IabResult {

    private final boolean success;

    public IabResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }
}
