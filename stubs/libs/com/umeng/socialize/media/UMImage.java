// Stand-in for Umeng share and sign-in (not served): only the members this app calls. It answers as a phone without the
// WeChat, QQ and Weibo apps would: nothing is installed, and a sign-in is cancelled.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, given by its address. */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
