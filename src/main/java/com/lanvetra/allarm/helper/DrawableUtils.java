/*
 * Loads a drawable by resource id, calling the overload that takes a theme, with null, from
 * Lollipop on and the older one-argument form before that.
 */
package com.lanvetra.allarm.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class DrawableUtils {
    public static Drawable getDrawable(final int resId, Context context) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getResources().getDrawable(resId, null);
        } else {
            drawable = context.getResources().getDrawable(resId);
        }

        return drawable;
    }
}
