// Stand-in for the vivo push SDK (not served): only the members this app calls. Push is not available here (not a vivo phone).
package com.vivo.push;

import android.content.Context;

public class PushClient {

    /** The state answered when the phone's system has no vivo push service. */
    private static final int STATE_SYSTEM_NOT_SUPPORT = 101;

    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    /** Push cannot be turned on: there is no vivo push service, so no registration id is ever had. */
    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_SYSTEM_NOT_SUPPORT);
        }
    }

    public String getRegId() {
        return null;
    }
}
