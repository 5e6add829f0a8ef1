package com.dradera.cier;

import android.app.Application;
import android.content.Context;

import com.dradera.cier.TIMSDK.utils.TXIMUtil;

public class CIERApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // 腾讯云 IM
        TXIMUtil.getInstatnce().init(this);
        TXIMUtil.getInstatnce().initTxImSDK(this);
        TXIMUtil.getInstatnce().initTxImUI();
    }

    public static Context getContext() {
        return context;
    }
}
