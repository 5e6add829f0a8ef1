/*
 * Reads this app's own package info to give its version code and version name. When the package
 * can't be found, it falls back to an empty PackageInfo.
 */
package com.dradera.cier.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class APPUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo gives versionCode 0 and a null versionName, which
            // getVersionName turns into "".
            return new PackageInfo();
        }
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        String name = packageInfo(context).versionName;
        return name == null ? "" : name;
    }
}
