// Stand-in for NiceVideoPlayer (not served): a plain frame that holds its controller; it plays no media.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    private int mPlayerType;
    private String mUrl;
    private Map<String, String> mHeaders;
    private TxVideoPlayerController mController;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    /** The video this player is set up with; the manager holds it as the current player. */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Drops the video; the controller keeps showing its cover. */
    public void release() {
        mUrl = null;
        mHeaders = null;
    }
}
