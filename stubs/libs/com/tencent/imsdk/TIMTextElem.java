// Stand-in for the Tencent IM SDK (the served imsdk needs Android native libraries and Tencent's cloud): only the members
// this app calls. Users, groups, members and messages are kept in memory in this process; callbacks run on the calling thread.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String text = "";

    public TIMTextElem() {
        type = TIMElemType.Text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
