package com.dradera.cier.httpRequest;

import android.os.Handler;

import java.util.Map;

/**
 * The older name of the request helper; it calls InterfaceManager.
 */
public class HttpManager {

    public static void executeHttpGetRequest(Handler handler, String url, int what) {
        InterfaceManager.executeHttpGetRequest(handler, url, what);
    }

    public static void executeHttpPostRequest(Handler handler, String url, Map<String, Object> params, int what) {
        InterfaceManager.executeHttpPostRequest(handler, url, params, what);
    }
}
