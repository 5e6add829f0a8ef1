// Stand-in for the Tencent IM SDK (the served imsdk needs Android native libraries and Tencent's cloud): only the members
// this app calls. Users, groups, members and messages are kept in memory in this process; callbacks run on the calling thread.
package com.tencent.imsdk;

public class TIMSdkConfig {

    private final int sdkAppId;
    private boolean logPrintEnabled = true;
    private int logLevel;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableLogPrint(boolean enabled) {
        this.logPrintEnabled = enabled;
        return this;
    }

    public TIMSdkConfig setLogLevel(int level) {
        this.logLevel = level;
        return this;
    }

    int getSdkAppId() {
        return sdkAppId;
    }

    boolean isLogPrintEnabled() {
        return logPrintEnabled;
    }
}
