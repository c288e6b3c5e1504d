/*
 * Parses an HTML string into a Spanned, choosing the Html.fromHtml overload that the running
 * Android version offers.
 */
package com.lanvetra.allarm.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class SpannedUtils {
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String string) {
        // Before N only the one-argument method exists, and it is deprecated, hence the warning
        // suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(string);
        }
    }
}
