// Stand-in for Tencent LiteAV (camera, pusher and player are a device and a streaming server): a plain stand-in that keeps
// its state and calls the listeners, only the members this app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plays a live stream into a TXCloudVideoView. Here nothing is fetched or drawn; the state is kept, and when a pusher of this
 * process stops pushing the stream played, the player reports the disconnection (PLAY_ERR_NET_DISCONNECT) as the SDK does
 * when the anchor goes off the air.
 */
public class TXLivePlayer {

    /** The players of this process, by the stream they play. */
    private static final Map<String, Set<TXLivePlayer>> players = new HashMap<>();

    private static final int PLAY_TYPE_MAX = 6;

    private TXCloudVideoView playerView;
    private ITXLivePlayListener playListener;
    private int renderMode;
    private int renderRotation;
    private String playUrl;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    /**
     * Starts playing and tells the listener the play began. Answers 0, -1 for an empty URL, -2 for an unknown play type.
     */
    public int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        if (playType < 0 || playType > PLAY_TYPE_MAX) {
            return -2;
        }
        stopPlay(false);
        playUrl = url;
        synchronized (players) {
            Set<TXLivePlayer> set = players.get(url);
            if (set == null) {
                set = new LinkedHashSet<>();
                players.put(url, set);
            }
            set.add(this);
        }
        if (playListener != null) {
            playListener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        }
        return 0;
    }

    /** Goes on after a pause; this player is never paused, so the play goes on as it is. */
    public void resume() {
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        synchronized (players) {
            Set<TXLivePlayer> set = playUrl == null ? null : players.get(playUrl);
            if (set != null) {
                set.remove(this);
            }
        }
        playUrl = null;
        return 0;
    }

    /** The stream is no longer pushed: its players report the disconnection and stop. */
    static void streamEnded(String url) {
        List<TXLivePlayer> ended;
        synchronized (players) {
            Set<TXLivePlayer> set = players.remove(url);
            ended = set == null ? new ArrayList<TXLivePlayer>() : new ArrayList<>(set);
        }
        for (TXLivePlayer player : ended) {
            player.playUrl = null;
            if (player.playListener != null) {
                player.playListener.onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
            }
        }
    }
}
