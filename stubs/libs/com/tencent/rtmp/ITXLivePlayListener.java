// Stand-in for Tencent LiteAV (camera, pusher and player are a device and a streaming server): a plain stand-in that keeps
// its state and calls the listeners, only the members this app calls.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
