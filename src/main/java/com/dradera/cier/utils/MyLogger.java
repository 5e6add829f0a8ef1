/*
 * Writes info logs to Logcat only while the isDebug switch is on.
 */
package com.dradera.cier.utils;

import android.util.Log;

public class MyLogger {

    public static boolean isDebug = true;

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
