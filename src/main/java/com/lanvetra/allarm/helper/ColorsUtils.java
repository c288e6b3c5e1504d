/*
 * Resolves a colour resource id to an ARGB int through ContextCompat.
 */
package com.lanvetra.allarm.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorsUtils {
    public static int getColor(final int resId, Context context) {
        return ContextCompat.getColor(context, resId);
    }
}
