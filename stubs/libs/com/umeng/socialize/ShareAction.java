// Stand-in for Umeng share and sign-in (not served): only the members this app calls. It answers as a phone without the
// WeChat, QQ and Weibo apps would: nothing is installed, and a sign-in is cancelled.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/** One share of a web page to one platform. */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** The platform's app would take the page; none is installed here, so the share fails at once. */
    public void share() {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            listener.onError(platform, new IllegalStateException(platform + " is not installed, cannot share " + (web == null ? "" : web.toUrl())));
        } else {
            listener.onResult(platform);
        }
    }
}
