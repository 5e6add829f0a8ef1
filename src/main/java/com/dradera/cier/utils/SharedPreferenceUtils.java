/*
 * Reads and writes boolean settings in one private preferences file, opened from the application
 * context on each call.
 */
package com.dradera.cier.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradera.cier.CIERApplication;

public class SharedPreferenceUtils {

    private static final String NAME = "cier_settings";

    private static SharedPreferences preferences() {
        return CIERApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void setBooleanData(String key, boolean value) {
        // apply writes to disk in the background, while a read made right after already sees the
        // new value in memory.
        preferences().edit().putBoolean(key, value).apply();
    }
}
