// Stand-in for Umeng share and sign-in (not served): only the members this app calls. It answers as a phone without the
// WeChat, QQ and Weibo apps would: nothing is installed, and a sign-in is cancelled.
package com.umeng.socialize.media;

/** A web page to share: its address, title, summary and thumbnail. */
public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
