// Stand-in for the WeChat open SDK (not served): only what the app's payment helper needs. WeChat is not installed here, so
// no payment is ever made: a pay request comes back cancelled (BaseResp errCode -2).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * The API on a phone without WeChat. A valid pay request is answered the way WeChat answers a payment the user backed out
 * of: the app's <package>.wxapi.WXPayEntryActivity is started with a PayResp (errCode -2) that handleIntent hands on.
 */
final class WXApiWithoutWeChat implements IWXAPI {

    private static final String KEY_COMMAND_TYPE = "_wxapi_command_type";

    private final Context context;
    private String appId;

    WXApiWithoutWeChat(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return false;
    }

    /** Answers false when the request is not a valid pay request or the app has no WXPayEntryActivity to answer to. */
    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq) || !req.checkArgs() || !((PayReq) req).appId.equals(appId)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.transaction = req.transaction;
        resp.prepayId = ((PayReq) req).prepayId;
        resp.extData = ((PayReq) req).extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null
                || intent.getIntExtra(KEY_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        handler.onResp(new PayResp(intent.getExtras()));
        return true;
    }
}
