/*
 * Shows the current track's cover as a circle, with play/pause and next buttons, in a floating
 * window that drives the shared AudioPlayer. The constructor inflates the layout and wires clicks.
 * It paints the cover of whatever is already loaded, then registers as a player listener. After
 * that, track changes repaint the cover, and start or pause events set the play button's selected
 * state.
 */
package com.dradera.cier.widget.basefloat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.bean.Music;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.service.OnPlayerEventListener;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;

public class ResidentPlayerFloatWindow extends AbsFloatBase implements OnPlayerEventListener, View.OnClickListener {

    private Context context;

    private ImageView iv_player_cover;
    private ImageView iv_player_play;
    private ImageView iv_player_next;

    public ResidentPlayerFloatWindow(Context context) {
        super(context);
        this.context = context;
        mViewMode = 3;

        inflate(R.layout.layout_resident_player);

        iv_player_cover = (ImageView) findView(R.id.iv_player_cover);
        iv_player_play = (ImageView) findView(R.id.iv_player_play);
        iv_player_next = (ImageView) findView(R.id.iv_player_next);

        iv_player_cover.setOnClickListener(this);
        iv_player_play.setOnClickListener(this);
        iv_player_next.setOnClickListener(this);

        // Painting before registering shows the track that is already loaded even if no change
        // event ever arrives; a null track leaves the layout's default image.
        onChangeImpl(AudioPlayer.get().getPlayMusic());

        AudioPlayer.get().addOnPlayEventListener(this);


    }

    @Override
    public void create() {
        super.create();
    }

    @Override
    protected void onAddWindowFailed(Exception exception) {

    }

    @Override
    public void onClick(View v) {
        // The cover view also sends clicks here but matches no case, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.iv_player_play:
                AudioPlayer.get().playPause();
                break;
            case R.id.iv_player_next:
                AudioPlayer.get().next();
                break;
        }

    }

    private void onChangeImpl(Music music) {
        // The track is serialized for the log before the null check, so null tracks are logged
        // too.
        MyLogger.i("onChangeImpl","music---" + JSON.toJSONString(music));
        if (music == null) {
            return;
        }
        Glide.with(context).load(music.getAlbumCover())
                .apply(GlideRequestOptions.getInstance().circleImgRequestOption())
                .into(iv_player_cover);
    }
    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        // Selected means playing; only onPlayerPause clears it again.
        iv_player_play.setSelected(true);
    }

    @Override
    public void onPlayerPause() {
        iv_player_play.setSelected(false);
    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }
}
