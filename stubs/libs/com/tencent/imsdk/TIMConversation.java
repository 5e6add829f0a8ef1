// Stand-in for the Tencent IM SDK (the served imsdk needs Android native libraries and Tencent's cloud): only the members
// this app calls. Users, groups, members and messages are kept in memory in this process; callbacks run on the calling thread.
package com.tencent.imsdk;

import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The id of the group this conversation is with. */
    public String getPeer() {
        return peer;
    }

    /** The present name of the group this conversation is with ("" when there is no such group). */
    public String getGroupName() {
        return TIMGroupManager.getInstance().getGroupName(peer);
    }

    /**
     * The last count messages of the group sent before lastMsg (before now when it is null), newest first; only members
     * read them.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> result;
        try {
            result = TIMGroupManager.getInstance().readGroupMessages(peer, count, lastMsg);
        } catch (TIMGroupManager.Failure f) {
            if (callBack != null) {
                callBack.onError(f.code, f.getMessage());
            }
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(result);
        }
    }

    /**
     * Stores the message in the group (the sender must be logged in and a member), answers the callback, then delivers the
     * message to the message listeners.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        try {
            TIMGroupManager.getInstance().storeGroupMessage(peer, msg, this);
        } catch (TIMGroupManager.Failure f) {
            if (callBack != null) {
                callBack.onError(f.code, f.getMessage());
            }
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(msg);
        }
        TIMManager.getInstance().deliver(msg);
    }
}
