// Stand-in for the WeChat open SDK (not served): only what the app's payment helper needs. WeChat is not installed here, so
// no payment is ever made: a pay request comes back cancelled (BaseResp errCode -2).
package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    private static final String KEY_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String KEY_EXT_DATA = "_wxapi_payresp_extdata";

    public String prepayId;
    public String extData;

    public PayResp() {
    }

    public PayResp(Bundle bundle) {
        fromBundle(bundle);
    }

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(KEY_PREPAY_ID, prepayId);
        bundle.putString(KEY_EXT_DATA, extData);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        prepayId = bundle.getString(KEY_PREPAY_ID);
        extData = bundle.getString(KEY_EXT_DATA);
    }
}
