/*
 * Checks whether one app, by its package name, is installed.
 */
package com.dradera.cier.utils;

import android.content.Context;

public class PackageUtils {

    public static boolean isSinaWeiboInstalled(Context context) {
        return UIUtils.hasApp(context, "com.sina.weibo");
    }
}
