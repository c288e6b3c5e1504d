/*
 * An OffMethod variant holding a flag that defaults to true and a data string, which
 * BarcodeMethod_Table persists. toString returns a fixed label and toInt reports
 * OFF_METHOD_BARCODE.
 */
package com.lanvetra.allarm.datas.model;

import java.util.Locale;

public class BarcodeMethod extends OffMethod {
    boolean mBarcode = true;
    String mData;

    public BarcodeMethod() {
    }

    public BarcodeMethod(boolean barcode, String data) {
        mBarcode = barcode;
        mData = data;
    }

    public void setMBarcode(boolean bcode) {
        mBarcode = bcode;
    }

    public void setMData(String data) {
        mData = data;
    }

    public boolean isMBarcode() {
        return mBarcode;
    }

    public String getMData() {
        return mData;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, " Barcode ");
    }

    @Override
    public int toInt() {
        return OFF_METHOD_BARCODE;
    }
}
