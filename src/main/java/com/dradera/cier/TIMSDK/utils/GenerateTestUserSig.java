package com.dradera.cier.TIMSDK.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the IM user signature on the phone, as the IM service allows while testing:
 * HMAC-SHA256 of the user, the app id and the times, with the app's secret key.
 */
public class GenerateTestUserSig {

    public static final int SDKAPPID = 0;
    private static final long EXPIRETIME = 604800;
    private static final String SECRETKEY = "";

    public static String genTestUserSig(String userId) {
        long time = System.currentTimeMillis() / 1000;
        String content = "TLS.identifier:" + userId + "\nTLS.sdkappid:" + SDKAPPID
                + "\nTLS.time:" + time + "\nTLS.expire:" + EXPIRETIME + "\n";
        String sig;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((SECRETKEY.isEmpty() ? " " : SECRETKEY).getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            sig = Base64.encodeToString(mac.doFinal(content.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
        String json = "{\"TLS.ver\":\"2.0\",\"TLS.identifier\":\"" + userId + "\",\"TLS.sdkappid\":" + SDKAPPID
                + ",\"TLS.expire\":" + EXPIRETIME + ",\"TLS.time\":" + time + ",\"TLS.sig\":\"" + sig + "\"}";
        return Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
