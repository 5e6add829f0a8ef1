/*
 * Answers connectivity questions from the active network reported by ConnectivityManager; both
 * checks read it through one helper and answer false when there is no active network.
 */
package com.dradera.cier.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network can be active yet not connected, e.g. still connecting, so isConnected is
        // checked too.
        return info != null && info.isConnected();
    }

    /** Whether the connection in use is mobile data. */
    public static boolean isActiveNetworkMobile(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only the type is checked here, so a mobile network that is still connecting also counts.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
