// Stand-in for Umeng share and sign-in (not served): only the members this app calls. It answers as a phone without the
// WeChat, QQ and Weibo apps would: nothing is installed, and a sign-in is cancelled.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ
}
