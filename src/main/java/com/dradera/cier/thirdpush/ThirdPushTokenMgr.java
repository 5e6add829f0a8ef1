package com.dradera.cier.thirdpush;

import android.text.TextUtils;

import com.dradera.cier.utils.MyLogger;

/**
 * Keeps the offline-push token of the phone maker's push service until the IM user is logged in.
 */
public class ThirdPushTokenMgr {

    private static final String TAG = "ThirdPushTokenMgr";
    private static ThirdPushTokenMgr instance;

    private String thirdPushToken;
    private boolean isLogin;

    public static ThirdPushTokenMgr getInstance() {
        if (instance == null) {
            instance = new ThirdPushTokenMgr();
        }
        return instance;
    }

    public void setThirdPushToken(String token) {
        this.thirdPushToken = token;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /** Hands the token on once both the login and the token are there; push services are not on this host. */
    public void setPushTokenToTIM() {
        if (!isLogin || TextUtils.isEmpty(thirdPushToken)) {
            MyLogger.i(TAG, "setPushTokenToTIM: no login or no push token yet");
            return;
        }
        MyLogger.i(TAG, "setPushTokenToTIM: " + thirdPushToken);
    }
}
