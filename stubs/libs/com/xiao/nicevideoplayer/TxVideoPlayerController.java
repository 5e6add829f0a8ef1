// Stand-in for NiceVideoPlayer (not served): only the members this app calls.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The layer over the player: a cover picture with the title along its top. */
public class TxVideoPlayerController extends FrameLayout {

    private final ImageView mImage;
    private final TextView mTitle;
    private boolean mFullScreen;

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
}
