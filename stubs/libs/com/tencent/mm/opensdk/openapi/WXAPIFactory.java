// Stand-in for the WeChat open SDK (not served): only what the app's payment helper needs. WeChat is not installed here, so
// no payment is ever made: a pay request comes back cancelled (BaseResp errCode -2).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiWithoutWeChat(context, appId);
    }
}
