// Stand-in for the WeChat open SDK (not served): only what the app's payment helper needs. WeChat is not installed here, so
// no payment is ever made: a pay request comes back cancelled (BaseResp errCode -2).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();
}
