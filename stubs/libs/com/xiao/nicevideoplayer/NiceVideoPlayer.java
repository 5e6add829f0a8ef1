// Stand-in for NiceVideoPlayer (not served): only the members this app calls. It plays the video set up through Android's
// MediaPlayer, shown on a TextureView under its controller; the controller's start button starts it.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 3;
    static final int STATE_COMPLETED = 7;

    private int mPlayerType;
    private String mUrl;
    private Map<String, String> mHeaders;
    private TxVideoPlayerController mController;
    private final TextureView mTextureView;
    private SurfaceTexture mSurfaceTexture;
    private MediaPlayer mMediaPlayer;
    private int mState = STATE_IDLE;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurfaceTexture = surface;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                mSurfaceTexture = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 111 asks for IjkPlayer, 222 for Android's MediaPlayer; here both play through MediaPlayer. */
    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    /** The video this player is set up with; it is kept until another is set up. */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Prepares the video and plays it as soon as it is ready; from the start again once it came to its end. The manager
     * then holds this player as the current one.
     */
    void start() {
        if (mState == STATE_PREPARING || mState == STATE_PLAYING) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (mState == STATE_COMPLETED && mMediaPlayer != null) {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        releasePlayer();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if (mSurfaceTexture != null) {
            mMediaPlayer.setSurface(new Surface(mSurfaceTexture));
        }
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            mMediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            setState(STATE_ERROR);
        }
    }

    boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /** Stops the video; the controller shows its cover again, and the video set up plays again from its start. */
    public void release() {
        releasePlayer();
        setState(STATE_IDLE);
    }
}
