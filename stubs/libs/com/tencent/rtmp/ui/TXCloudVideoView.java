// Stand-in for Tencent LiteAV (camera, pusher and player are a device and a streaming server): a plain stand-in that keeps
// its state and calls the listeners, only the members this app calls.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a camera preview or a played stream is shown in. */
public class TXCloudVideoView extends FrameLayout {

    private boolean resumed = true;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }
}
