/*
 * An alternative resident mini-player shows the current track's cover and an animated GIF note
 * that runs only while audio is playing. It listens to AudioPlayer events only while attached,
 * refreshes the track on attach, and caches the last non-null track. Tapping the cover opens the
 * album's detail screen, or shows a toast if no track has arrived. The bar has no play or next
 * buttons.
 */
package com.dradera.cier.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.cunoraz.gifview.library.GifView;
import com.dradera.cier.CIERApplication;
import com.dradera.cier.R;
import com.dradera.cier.activity.PlayerDetailActivity;
import com.dradera.cier.activity.PlayerDetailNewActivity;
import com.dradera.cier.bean.Music;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.service.OnPlayerEventListener;
import com.dradera.cier.utils.CoverLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;

public class PlayerNewMenu extends RelativeLayout implements View.OnClickListener, OnPlayerEventListener {

    private Context context;
    private MusicView musicView;
    private Music music;
    private GifView ivPlayerNote;

    public PlayerNewMenu(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PlayerNewMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_resident_player_new, null);
        this.addView(rootView);
        musicView = (MusicView) rootView.findViewById(R.id.musicView);
        musicView.setOnClickListener(this);
        ivPlayerNote = (GifView) rootView.findViewById(R.id.iv_player_note);
        // The GIF starts paused and only onPlayerStart sets it running, so it stays still if
        // playback was already under way when the view was built.
        ivPlayerNote.pause();
        // Shows the track the player already holds; play state is not read here.
        onChangeImpl(AudioPlayer.get().getPlayMusic());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onChangeImpl(AudioPlayer.get().getPlayMusic());
        // The listener is registered only while attached and removed on detach, so the player
        // never calls back into an off-screen view.
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.musicView:
                if(music != null){
                    // The flag picks the detail activity, and both receive the album id as the
                    // book_id string extra.
                    if(!Constants.isVer3_1){
                        CIERApplication.getContext().startActivity(new Intent(CIERApplication.getContext(), PlayerDetailActivity.class).putExtra("book_id", String.valueOf(music.getAlbumId())));
                    }else{
                        CIERApplication.getContext().startActivity(new Intent(CIERApplication.getContext(), PlayerDetailNewActivity.class).putExtra("book_id", String.valueOf(music.getAlbumId())));
                    }
                }else{
                    TXToastUtil.getInstatnce().showMessage("暂无播放内容");
                }
                break;
            default:
                break;
        }
    }

    private void onChangeImpl(Music music) {
        MyLogger.i("onChangeImpl", "music---" + JSON.toJSONString(music));
        // A null track is ignored, so the previous track and cover stay shown.
        if (music == null) {
            return;
        }
        this.music = music;
        musicView.setImageBitmap(CoverLoader.get().loadRound(music));
    }

    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        musicView.setPlayAnimatorStatus(true);
        // The cover rotation and the GIF note start together here and stop together on pause.
        ivPlayerNote.play();
    }

    @Override
    public void onPlayerPause() {
        musicView.setPlayAnimatorStatus(false);
        ivPlayerNote.pause();
    }

    /**
     * Buffering and progress events carry nothing this bar shows.
     */
    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onPublish(int progress) {
    }

}
