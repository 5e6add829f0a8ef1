/*
 * Builds a Umeng web share from a link, a title, a description and a thumbnail made from an image
 * address, and starts it on the one given platform. The outcome arrives in the listener, which
 * only shows a toast for success, failure or cancel, and logs the error.
 */
package com.dradera.cier.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares the web page of a book, album or compilation to one platform through Umeng, and tells the
 * user how it went.
 */
public class ShareUtils {

    public static void shareWeb(Activity activity, String webUrl, String title, String description, String imageUrl, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(activity, imageUrl));
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                TXToastUtil.getInstatnce().showMessage("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The error is logged through MyLogger, so it appears only while isDebug is on.
                MyLogger.i("ShareUtils", "share failed: " + t.getMessage());
                TXToastUtil.getInstatnce().showMessage("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                TXToastUtil.getInstatnce().showMessage("分享已取消");
            }
        }).share();
    }
}
