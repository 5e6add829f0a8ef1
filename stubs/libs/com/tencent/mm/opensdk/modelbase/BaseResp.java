// Stand-in for the WeChat open SDK (not served): only what the app's payment helper needs. WeChat is not installed here, so
// no payment is ever made: a pay request comes back cancelled (BaseResp errCode -2).
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String KEY_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String KEY_TRANSACTION = "_wxapi_baseresp_transaction";

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
    }
}
