/*
 * A resident mini-player bar shows the cover of the track AudioPlayer currently holds. From it the
 * user can open the detail screen, toggle play and pause, or skip to the next track. The bar
 * listens to player events only while attached to a window and refreshes the shown track on
 * attach. Track changes replace the cover, while start and pause events flip the play button's
 * selected state and the cover animation. The last non-null track is cached in music, and each
 * click checks it: with nothing cached, a toast is shown instead.
 */
package com.dradera.cier.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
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

public class PlayerMenu extends RelativeLayout implements View.OnClickListener, OnPlayerEventListener {

    private Context context;
    private MusicView musicView;
    /**
     * Last non-null track received. It is null until one arrives, and it is never reset to null
     * afterwards because onChangeImpl ignores null.
     */
    private Music music;
    private ImageView iv_player_play,iv_player_next;



    public PlayerMenu(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PlayerMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With a null parent, the inflated root's layout size attributes are dropped, and addView
        // then gives it this container's default layout params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_resident_player, null);
        this.addView(rootView);
        musicView = (MusicView) rootView.findViewById(R.id.musicView);
        musicView.setOnClickListener(this);
        iv_player_play = (ImageView) rootView.findViewById(R.id.iv_player_play);
        iv_player_play.setOnClickListener(this);
        iv_player_next = (ImageView) rootView.findViewById(R.id.iv_player_next);
        iv_player_next.setOnClickListener(this);
        // Shows the track already loaded; it listens while attached. Play state is not read here, so
        // the button and cover animation change only on later start and pause events.
        onChangeImpl(AudioPlayer.get().getPlayMusic());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-reads the current track on attach because it may have changed while detached, when no
        // events reached this view.
        onChangeImpl(AudioPlayer.get().getPlayMusic());
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here pairs with the registration on attach, so the player stops calling
        // back into a view that is off screen.
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.musicView:
                if(music != null){
                    // The flag picks which detail activity opens. Both receive the album id as a
                    // string extra named book_id.
                    if(!Constants.isVer3_1){
                        CIERApplication.getContext().startActivity(new Intent(CIERApplication.getContext(), PlayerDetailActivity.class).putExtra("book_id", String.valueOf(music.getAlbumId())));
                    }else{
                        CIERApplication.getContext().startActivity(new Intent(CIERApplication.getContext(), PlayerDetailNewActivity.class).putExtra("book_id", String.valueOf(music.getAlbumId())));
                    }
                }else{
                    TXToastUtil.getInstatnce().showMessage("暂无播放内容");
                }
                break;
            case R.id.iv_player_play:
                if(music != null){
                    // Only toggles playback. The button image follows later through onPlayerStart
                    // or onPlayerPause rather than being changed here.
                    AudioPlayer.get().playPause();
                }else{
                    TXToastUtil.getInstatnce().showMessage("暂无播放内容");
                }
                break;
            case R.id.iv_player_next:
                if(music != null){
                    AudioPlayer.get().next();
                }else{
                    TXToastUtil.getInstatnce().showMessage("暂无播放内容");
                }
                break;
            default:
                break;
        }
    }

    private void onChangeImpl(Music music) {
        // The track is serialized with fastjson before the null check, so a null track is logged
        // too.
        MyLogger.i("onChangeImpl", "music---" + JSON.toJSONString(music));
        if (music == null) {
            return;
        }
        this.music = music;
        // The cover is replaced with the round image that CoverLoader returns for this track.
        musicView.setImageBitmap(CoverLoader.get().loadRound(music));
    }

    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        // A selected state marks the button as playing, and the cover animation runs until the
        // next pause event.
        iv_player_play.setSelected(true);
        musicView.setPlayAnimatorStatus(true);
    }

    @Override
    public void onPlayerPause() {
        iv_player_play.setSelected(false);
        musicView.setPlayAnimatorStatus(false);
    }

    /**
     * This bar does not show buffering or progress.
     */
    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onPublish(int progress) {
    }

}
