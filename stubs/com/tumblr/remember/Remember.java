// Stand-in for com.tumblr:remember: static key-value storage over one SharedPreferences file.
package com.tumblr.remember;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Unlike the library, which keeps an in-memory cache written through to SharedPreferences, this
 * stub reads and writes SharedPreferences directly on every call.
 */
public class Remember {
    private static SharedPreferences preferences;

    public static void init(Context context, String sharedPrefsName) {
        preferences = context.getApplicationContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            throw new IllegalStateException("Remember.init(Context, String) has not been called");
        }
        return preferences;
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return getPreferences().getBoolean(key, fallback);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int fallback) {
        return getPreferences().getInt(key, fallback);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long fallback) {
        return getPreferences().getLong(key, fallback);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String fallback) {
        return getPreferences().getString(key, fallback);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
