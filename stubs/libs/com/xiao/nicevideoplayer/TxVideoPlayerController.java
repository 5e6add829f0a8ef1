// Stand-in for NiceVideoPlayer (not served): only the members this app calls.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The layer over the player: a cover picture with the title along its top and a start button in the middle; the cover goes
 * once the video plays, and the button says what the player is doing.
 */
public class TxVideoPlayerController extends FrameLayout {

    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mStart;
    private boolean mFullScreen;
    private NiceVideoPlayer mPlayer;

    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mTitle.setPadding(padding, padding, padding, padding);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mStart = new TextView(context);
        mStart.setTextColor(Color.WHITE);
        mStart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mStart.setBackgroundColor(0x99000000);
        mStart.setPadding(padding * 2, padding, padding * 2, padding);
        mStart.setText("播放");
        mStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    mPlayer.start();
                }
            }
        });
        addView(mStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    /** The cover picture, for the caller to load an image into. */
    public ImageView imageView() {
        return mImage;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mPlayer = player;
    }

    void onPlayStateChanged(int state) {
        mImage.setVisibility(state == NiceVideoPlayer.STATE_PLAYING ? GONE : VISIBLE);
        mStart.setVisibility(state == NiceVideoPlayer.STATE_PLAYING ? GONE : VISIBLE);
        if (state == NiceVideoPlayer.STATE_PREPARING) {
            mStart.setText("正在准备...");
        } else if (state == NiceVideoPlayer.STATE_ERROR) {
            mStart.setText("播放错误，点击重试");
        } else if (state == NiceVideoPlayer.STATE_COMPLETED) {
            mStart.setText("重新播放");
        } else {
            mStart.setText("播放");
        }
    }
}
