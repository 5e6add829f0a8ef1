// Stand-in for TUIKit 4.x (a source module, not served): only the members this app calls, on the in-memory IM SDK stand-in.
package com.tencent.qcloud.tim.uikit.config;

/** The settings handed to TUIKit.init. The app sets none of them yet. */
public class TUIKitConfigs {

    public TUIKitConfigs() {
    }
}
