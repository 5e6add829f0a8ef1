// Stand-in for Tencent LiteAV (camera, pusher and player are a device and a streaming server): a plain stand-in that keeps
// its state and calls the listeners, only the members this app calls.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    boolean touchFocus = true;
    boolean pureAudio;
    int videoResolution;
    Bitmap pauseImg;
    int pauseTime = 300;
    int pauseFps = 5;
    int pauseFlag;

    public TXLivePushConfig() {
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void enablePureAudioPush(boolean enable) {
        this.pureAudio = enable;
    }

    public void setVideoResolution(int resolution) {
        this.videoResolution = resolution;
    }

    /** The picture pushed while the pusher is paused (null for none). */
    public void setPauseImg(Bitmap bitmap) {
        this.pauseImg = bitmap;
    }

    /** How long (seconds) and how often (frames per second) the pause picture is pushed. */
    public void setPauseImg(int time, int fps) {
        this.pauseTime = time;
        this.pauseFps = fps;
    }

    public void setPauseFlag(int flag) {
        this.pauseFlag = flag;
    }
}
