// Stand-in for xUtils 2 (not served): only the members this app calls.
package com.lidroid.xutils.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    /** Logs an error under the calling class's simple name. */
    public static void e(String msg, Throwable tr) {
        Log.e(callerTag(), msg, tr);
    }

    private static String callerTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
