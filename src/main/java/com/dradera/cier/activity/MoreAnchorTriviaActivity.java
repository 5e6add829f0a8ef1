/*
 * Plays the anchor's side-lights video from the "AnchorInfoData" extra. It uses a NiceVideoPlayer
 * with a TxVideoPlayerController that carries the title and a cover image loaded by Glide. With no
 * extra or no results, only the title bar is shown. The player is released in onStop.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.dradera.cier.R;
import com.dradera.cier.bean.AnchorInfoData;
import com.dradera.cier.utils.GlideRequestOptions;

/**
 * The anchor's side-lights video full width, with its title, from the "AnchorInfoData" extra.
 */
public class MoreAnchorTriviaActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_anchor_trivia;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("主播花絮");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        AnchorInfoData infoData = (AnchorInfoData) getIntent().getSerializableExtra("AnchorInfoData");
        // Returning here leaves the video name and the player unset.
        if (infoData == null || infoData.results == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_video_name)).setText(infoData.results.anchor_sidelights_title);
        NiceVideoPlayer videoPlayer = findViewById(R.id.videoPlayer);
        videoPlayer.setUp(infoData.results.anchor_sidelights, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(activity);
        controller.setTitle(infoData.results.anchor_sidelights_title);
        // The cover goes into the controller's own image view, which shows until playback starts.
        Glide.with(activity).load(infoData.results.anchor_sidelights_img).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(controller.imageView());
        videoPlayer.setController(controller);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Released on every onStop, not only when finishing, so sending the screen to the
        // background also ends playback.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
