/*
 * Stand-in for Play Services' ad banner: ads are not rebuilt here. It is a plain, empty view
 * inflated from the layouts that takes an ad request and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
