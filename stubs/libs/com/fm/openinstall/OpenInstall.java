// Stand-in for the OpenInstall SDK (not served): only the members this app calls. It hands the app the data the intent carries.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The data of the link the app was installed from: there was none, so the data is empty. */
    public static void getInstall(AppInstallAdapter adapter) {
        if (adapter != null) {
            adapter.onInstall(new AppData("", ""));
        }
    }

    /**
     * When the intent carries a data URI, hands the adapter its channel (query parameter "channel") and its bound data (query
     * parameter "data", or else the whole query when it is not a list of parameters, e.g. a JSON object). Answers whether
     * the intent was a wake-up.
     */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque()) {
            return false;
        }
        String channel = uri.getQueryParameter("channel");
        String data = uri.getQueryParameter("data");
        if (data == null) {
            String query = uri.getQuery();
            data = query != null && !query.contains("=") ? query : "";
        }
        if (adapter != null) {
            adapter.onWakeUp(new AppData(channel, data));
        }
        return true;
    }
}
