/*
 * Passes to AppUtils.openPlayStore, which takes the context first rather than the package name.
 */
package com.lanvetra.allarm.libs.utils;

import android.content.Context;

import com.lanvetra.allarm.utils.AppUtils;

public class PlayStoreUtils {

    public static void openPlayStore(String packageName, Context context) {
        AppUtils.openPlayStore(context, packageName);
    }
}
