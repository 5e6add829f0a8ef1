// Stand-in for the Tencent IM SDK (the served imsdk needs Android native libraries and Tencent's cloud): only the members
// this app calls. Users, groups, members and messages are kept in memory in this process; callbacks run on the calling thread.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    /**
     * Gets the new messages. Returning true stops them from going on to the listeners added after this one.
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
