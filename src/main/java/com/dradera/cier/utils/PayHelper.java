package com.dradera.cier.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dradera.cier.CIERApplication;
import com.dradera.cier.bean.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Hands a recharge order signed by the server to Alipay or WeChat Pay and reports the outcome.
 */
public class PayHelper {

    /** Alipay's resultStatus for a paid order and for one the user backed out of. */
    private static final String ALIPAY_PAID = "9000";
    private static final String ALIPAY_CANCELLED = "6001";

    private static PayHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPayListener listener;

    /** Told the outcome of an Alipay payment. */
    public interface IPayListener {
        void onSuccess();

        void onFail();
    }

    public static PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public void setIPayListener(IPayListener listener) {
        this.listener = listener;
    }

    /** Pays the order string with Alipay; the SDK blocks, so it runs off the main thread. */
    public void AliPay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAliPayResult(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    private void onAliPayResult(String status) {
        if (TextUtils.equals(status, ALIPAY_PAID)) {
            TXToastUtil.getInstatnce().showMessage("支付成功");
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        TXToastUtil.getInstatnce().showMessage(TextUtils.equals(status, ALIPAY_CANCELLED) ? "支付已取消" : "支付失败");
        if (listener != null) {
            listener.onFail();
        }
    }

    /** Opens WeChat with the pay request made from the server's pay_info; WeChat answers the app's pay entry screen. */
    public void WxPay(WxPayBean.PayInfoBean payInfo) {
        Context context = CIERApplication.getContext();
        IWXAPI api = WXAPIFactory.createWXAPI(context, payInfo.getAppid());
        if (!api.isWXAppInstalled()) {
            TXToastUtil.getInstatnce().showMessage("请先安装微信");
            return;
        }
        api.registerApp(payInfo.getAppid());
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = payInfo.getSign();
        if (!api.sendReq(req)) {
            TXToastUtil.getInstatnce().showMessage("支付失败");
        }
    }
}
