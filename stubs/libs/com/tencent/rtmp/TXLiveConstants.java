// Stand-in for Tencent LiteAV (camera, pusher and player are a device and a streaming server): a plain stand-in that keeps
// its state and calls the listeners, only the members this app calls.
package com.tencent.rtmp;

public class TXLiveConstants {

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_ROTATION_PORTRAIT = 0;

    /** Events handed to the listeners. */
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
}
