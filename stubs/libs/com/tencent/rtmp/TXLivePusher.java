// Stand-in for Tencent LiteAV (camera, pusher and player are a device and a streaming server): a plain stand-in that keeps
// its state and calls the listeners, only the members this app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** Pushes the camera and microphone to a live stream URL. Here nothing is captured or sent; the state is kept. */
public class TXLivePusher {

    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener pushListener;
    private TXCloudVideoView previewView;
    private boolean frontCamera = true;
    private String pushUrl;
    private boolean paused;
    private int videoQuality;
    private boolean adjustBitrate;
    private boolean adjustResolution;
    private int beautyStyle;
    private int beautyLevel;
    private int whiteningLevel;
    private int ruddyLevel;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.pushListener = listener;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        this.videoQuality = quality;
        this.adjustBitrate = adjustBitrate;
        this.adjustResolution = adjustResolution;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whiteningLevel = whiteningLevel;
        this.ruddyLevel = ruddyLevel;
        return true;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        this.previewView = view;
    }

    /** Stops the preview; isNeedClearLastImg is for the preview's last frame. */
    public void stopCameraPreview(boolean isNeedClearLastImg) {
        previewView = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /**
     * Starts pushing to the URL and tells the listener the push began. Answers 0, or -1 for an empty URL. Starting again with
     * the same URL while pushing changes nothing.
     */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        if (url.equals(pushUrl)) {
            return 0;
        }
        pushUrl = url;
        paused = false;
        if (pushListener != null) {
            pushListener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, new Bundle());
        }
        return 0;
    }

    public void pausePusher() {
        if (pushUrl != null) {
            paused = true;
        }
    }

    public void resumePusher() {
        paused = false;
    }

    /** Stops pushing; the players of the stream in this process learn that it ended. */
    public void stopPusher() {
        String url = pushUrl;
        pushUrl = null;
        paused = false;
        if (url != null) {
            TXLivePlayer.streamEnded(url);
        }
    }
}
