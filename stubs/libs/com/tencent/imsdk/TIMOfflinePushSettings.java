// Stand-in for the Tencent IM SDK (the served imsdk needs Android native libraries and Tencent's cloud): only the members
// this app calls. Users, groups, members and messages are kept in memory in this process; callbacks run on the calling thread.
package com.tencent.imsdk;

public class TIMOfflinePushSettings {

    private boolean enabled;

    public TIMOfflinePushSettings() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
