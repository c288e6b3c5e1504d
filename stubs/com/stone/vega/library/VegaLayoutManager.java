/*
 * Stand-in for the VegaLayoutManager library: it lays the list out as the support library's
 * vertical LinearLayoutManager does.
 */
package com.stone.vega.library;

import android.support.v7.widget.LinearLayoutManager;

public class VegaLayoutManager extends LinearLayoutManager {

    public VegaLayoutManager() {
        super(null);
    }
}
