/*
 * Full-screen, screen-on activity that plays one video passed in through the intent. initView sets
 * the window flags. initData reads the URL, title, cover and orientation extras, fixes the
 * orientation, then builds the player and its controller in setVideoData. onStop releases the
 * player through the manager singleton.
 */
package com.dradera.cier.activity;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.dradera.cier.R;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;

/**
 * 播放视频的页面
 */

public class PlayVideoActivity extends BaseActivity {

    NiceVideoPlayer  videoPlayer;
    private boolean isPortrait;//是否竖屏
    private String videoUrl = "https://media.w3.org/2010/05/sintel/trailer.mp4";
    private String liveTitle = "";
    private String livePic = "";//视频开播时候的封面
    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video_layout;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        isPortrait = getIntent().getBooleanExtra("isPortrait",true);
        videoUrl = getIntent().getStringExtra("videoUrl");
        liveTitle = getIntent().getStringExtra("liveTitle");
        livePic = getIntent().getStringExtra("livePic");
        MyLogger.i("videoUrl","videoUrl---"+videoUrl);
        // Orientation comes from the isPortrait extra, which defaults to portrait when the extra
        // is absent.
        setRequestedOrientation(isPortrait
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Any exception while configuring the player is only printed, and the activity stays open
        // without a configured player.
        try {
            setVideoData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    private void setVideoData() {
        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(videoUrl, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(activity);
        controller.setTitle(liveTitle);
        controller.setFullScreen(false);
        // TextUtils.isEmpty treats null and empty alike, so a missing or empty cover URL falls
        // back to the local liveend drawable.
        Glide.with(activity).load(!TextUtils.isEmpty(livePic)?livePic:R.drawable.liveend).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(controller.imageView());
        videoPlayer.setController(controller);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is released every time the activity stops, after the superclass has handled the
        // stop.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
