// Stand-in for the Tencent IM SDK (the served imsdk needs Android native libraries and Tencent's cloud): only the members
// this app calls. Users, groups, members and messages are kept in memory in this process; callbacks run on the calling thread.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private String sender = "";
    private long timestamp;
    private TIMConversation conversation;

    public TIMMessage() {
        timestamp = System.currentTimeMillis() / 1000;
    }

    /** Adds an element; answers 0, or 1 when the element is null. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    int getElementCount() {
        return elements.size();
    }

    /** Seconds since 1970: when the message was made, then when it was sent. */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    void sent(String sender, long timestamp, TIMConversation conversation) {
        this.sender = sender;
        this.timestamp = timestamp;
        this.conversation = conversation;
    }
}
