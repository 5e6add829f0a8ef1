// Stand-in for the Alipay SDK (not served): only what the app's payment helper needs. No payment is ever made here: every
// payment answers unpaid, as cancelled by the user (resultStatus "6001").
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS_CANCELLED = "6001";
    private static final String STATUS_BAD_ORDER = "4001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed order string. Answers resultStatus, result and memo: "4001" for an empty order, otherwise "6001"
     * (cancelled, nothing paid).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", TextUtils.isEmpty(orderInfo) ? STATUS_BAD_ORDER : STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
