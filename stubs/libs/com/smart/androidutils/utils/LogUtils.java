// Stand-in for com.smart.androidutils (not served): only the members this app calls.
package com.smart.androidutils.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
