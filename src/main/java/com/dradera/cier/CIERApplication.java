package com.dradera.cier;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dradera.cier.TIMSDK.utils.TXIMUtil;
import com.dradera.cier.service.xutilsdownload.DownloadManager;

public class CIERApplication extends Application {

    private static Context context;
    public static DownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // 腾讯云 IM
        TXIMUtil.getInstatnce().init(this);
        TXIMUtil.getInstatnce().initTxImSDK(this);
        TXIMUtil.getInstatnce().initTxImUI();
        downloadManager = new DownloadManager();
        // Fresco draws the anchor-client hub's banner (SimpleDraweeView)
        Fresco.initialize(this);
    }

    public static Context getContext() {
        return context;
    }

    /** The player bars open screens from this context, which has no task of its own: give them one. */
    @Override
    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }
}
