/*
 * Shows the currently playing album chapter (title, cover, blurred background, progress bar and
 * play controls) and keeps it in sync with the shared AudioPlayer through OnPlayerEventListener
 * callbacks registered in initView and removed in onDestroy. Every track change goes through
 * onChangeImpl, which refreshes the views and fetches album details again when the album id
 * differs from book_id. Network requests post their replies to one Handler, which tells them apart
 * by the what codes 20 (album details), 25 (favourite toggle) and 38 (share info). The details
 * fill articleList and the favourite icon; share info fills resultBean, which the share dialog's
 * buttons read.
 */
package com.dradera.cier.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.cier.R;
import com.dradera.cier.adapter.PlayerChapterAdapter;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.bean.AlbumFavBean;
import com.dradera.cier.bean.AlbumShareInfoBean;
import com.dradera.cier.bean.Music;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.service.OnPlayerEventListener;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.CoverLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.PlayAlbumUtils;
import com.dradera.cier.utils.ScreenUtils;
import com.dradera.cier.utils.ShareUtils;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.AlbumCoverView;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放专辑界面
 */

public class PlayAlbumActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, OnPlayerEventListener {


    /**
     * Assigned by PlayAlbumActivity$$ViewBinder's constructor and set back to null by its unbind.
     */
    ImageView ivPlayPageBg;
    LinearLayout llTop;
    TextView tvAlbumName;
    TextView tvChapterName;
    AlbumCoverView albumCoverView;
    ImageView ivSpeed;
    ImageView ivCollect;
    ImageView imageCriticism;
    ImageView ivTransmit;
    TextView tvCurrentTime;
    SeekBar sbProgress;
    TextView tvTotalTime;
    ImageView ivPrev;
    ImageView ivPlay;
    ImageView ivNext;
    ImageView ivChapter;
    RelativeLayout layoutPlay;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, onPublish leaves the
     * bar alone so the player does not move the thumb under the finger.
     */
    private boolean isDraggingProgress;  //用户正是拖动
    /**
     * Progress at the last time-label update; onProgressChanged compares against it to limit label
     * updates to one-second steps, and each track change resets it to 0.
     */
    private int mLastProgress; //上次更新进度的时间
    /**
     * Album id sent with all three requests; starts from the intent extra and is replaced when the
     * playing track belongs to another album.
     */
    private int book_id = 0;
    /**
     * Details from the last reply with code 200; null until then, passed to the comment screen and
     * read for the favourite state.
     */
    private AlbumDetailBean.BookInfoBean bookInfoBean;
    private AlbumShareInfoBean.ResultBean resultBean;
    /**
     * Overwritten from the cached login data when present; otherwise the previous values are sent
     * again.
     */
    private String user_id = "0";
    private String apptoken = "";
    /**
     * Chapters from the last details reply, minus those whose pay status is "unpay"; cleared and
     * refilled in place and never reassigned.
     */
    private List<AlbumDetailBean.BookInfoBean.BookArticlesBean> articleList = new ArrayList<>();
    /**
     * Index of the playing chapter, taken from the Music in onChangeImpl and used as the chapter
     * adapter's selected item.
     */
    private int chapterIndex = 0;
    private Dialog chapterDialog;
    /**
     * Null until the chapter dialog is first opened; kept so onChangeImpl can move the selection
     * without reopening the dialog.
     */
    private PlayerChapterAdapter chapterAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_playing_album;
    }

    @Override
    protected void initView() {
        // The translucent status bar is only requested on API 19 and later, where the flag exists.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Draws the track already loaded before registering, so the screen does not wait for the
        // next change event; a null track leaves the views untouched.
        onChangeImpl(AudioPlayer.get().getPlayMusic()); //更新歌曲信息
        // Removed again in onDestroy; without that, the player would keep calling into a finished
        // activity.
        AudioPlayer.get().addOnPlayEventListener(this);//添加一个事件监听器
        sbProgress.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which also keeps the share button inert.
        book_id = getIntent().getIntExtra("book_id", 0);
    }

    @Override
    protected void updateView() {
        requestBookinfo();

    }

    /**
     * Shows the progress dialog, which the handler dismisses when any reply arrives; the reply
     * comes back as what 20. The channel check only picks which endpoint receives the same
     * parameters.
     */
    private void requestBookinfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(PlayAlbumActivity.this).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(PlayAlbumActivity.this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(PlayAlbumActivity.this).getDataBean().getApptoken();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("user_id", user_id);
        paramMap.put("apptoken", apptoken);
        paramMap.put("book_id", book_id);
        if (UIUtils.isFreeChannel(activity)){
            InterfaceManager.executeHttpPostRequest(handler,  "https://app.example/api/sogou_app_bookinfo", paramMap, 20);
        }else {
            InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_bookinfo", paramMap, 20);
        }
    }

    /**
     * Reply arrives as what 25; the handler then re-requests album details so the favourite state
     * is reloaded.
     */
    private void requestBookFav() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(PlayAlbumActivity.this).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(PlayAlbumActivity.this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(PlayAlbumActivity.this).getDataBean().getApptoken();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("user_id", user_id);
        paramMap.put("apptoken", apptoken);
        paramMap.put("book_id", book_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_book_fav", paramMap, 25);
    }

    private void requestShareinfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The album id goes into the path instead of a parameter map; the reply arrives as what
        // 38.
        InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/cier_shareinfo/" + book_id, 38);
    }

    //更新歌曲信息
    private void onChangeImpl(Music music) {
        MyLogger.i("onChangeImpl", "music---" + JSON.toJSONString(music));

        // Logging runs before the null check, so a null track is logged but changes nothing.
        if (music == null) {
            return;
        }
        chapterIndex = music.getChapterIndex();

        tvAlbumName.setText(music.getAlbumName());
        tvChapterName.setText(music.getChapterName());
        // The range is the duration cast to int, and the label starts at the start-time text until
        // onProgressChanged sees progress move a second away from mLastProgress.
        sbProgress.setMax((int) music.getDuration());  // 总时间
        sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition()); // 当前播放时间
        // The buffer bar resets to 0 for the new track until onBufferingUpdate reports a positive
        // percent.
        sbProgress.setSecondaryProgress(0);
        mLastProgress = 0;  //上次更新进度的时间
        tvCurrentTime.setText(R.string.play_time_start);
        tvTotalTime.setText(UIUtils.formatTime(music.getDuration()));
        setCoverAndBg(music);

        // 播放 暂停按钮状态刷新
        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
            ivPlay.setSelected(true);
            albumCoverView.start();
        } else {
            ivPlay.setSelected(false);
            albumCoverView.pause();
        }
        //重新请求数据 因为切换了歌曲，还在原来界面显示的都是上次播放的歌曲详细信息
        if (book_id != music.getAlbumId().intValue()) {
            book_id = music.getAlbumId().intValue();
            requestBookinfo();
        }else {//不用再次请求数据 刷新章节列表item选中状态
            if (chapterAdapter != null) {
                chapterAdapter.updateChapterIndex(chapterIndex);
            }
        }

    }

    private void setCoverAndBg(Music music) {
        albumCoverView.setCoverBitmap(CoverLoader.get().loadRound(music));
        ivPlayPageBg.setImageBitmap(CoverLoader.get().loadBlur(music));
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label updates only when progress is at least one second in milliseconds from the
        // last shown value: from mLastProgress 0, progress 950 is skipped, while 1200 updates the
        // label and sets mLastProgress to 1200. User drags and onPublish updates both pass through
        // here.
        if (seekBar == sbProgress) {
            if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                tvCurrentTime.setText(UIUtils.formatTime(progress));
                mLastProgress = progress;
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = true;
        }
    }

    //到此拖动进度条完成
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = false;
            // Seeking only applies when a track is playing or paused; otherwise the thumb snaps
            // back to 0.
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                int progress = seekBar.getProgress();
                AudioPlayer.get().seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    //==============================OnPlayerEventListener============================================
    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {

        ivPlay.setSelected(true);
        albumCoverView.start();
    }

    @Override
    public void onPlayerPause() {

        ivPlay.setSelected(false);
        albumCoverView.pause();
    }

    @Override
    public void onPublish(int progress) {
        // While dragging, player updates are ignored so the thumb stays where the user holds it.
        if (!isDraggingProgress) {
            sbProgress.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Percent scales the bar's max: max 200000 at 40 percent gives secondary progress 80000. A
        // value of 0 or less leaves the previous value in place.
        if (percent > 0) {
            sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
        }

    }

    //==============================OnPlayerEventListener============================================

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_criticism: //评论
                // bookInfoBean is passed as is, including null before the first successful details
                // reply.
                startActivity(new Intent(this, AlbumCommentActivity.class).putExtra("bookInfoBean", bookInfoBean));
                break;
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.iv_prev: //上一首
                prev();
                break;
            case R.id.iv_play://播放 暂停
                play();
                break;
            case R.id.iv_next: //下一首
                next();
                break;
            case R.id.iv_chapter://章节
                // The chapter list only opens when Constants.isPlayLocalAudio is false.
                if (!Constants.isPlayLocalAudio)
                    initChapterView();
                break;
            case R.id.iv_transmit://分享
                // book_id 0 means no album id is known, so no share request is sent.
                if (book_id != 0) {
                    requestShareinfo();
                }
                break;
            case R.id.iv_collect://收藏

                // Favourite toggling needs a login; otherwise a message asks the user to log in
                // and the login screen opens.
                if (UIUtils.isLogin(activity)) {
                    requestBookFav();
                } else {
                    TXToastUtil.getInstatnce().showMessage("请先登录");
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                break;

        }
    }

    private void play() {
        AudioPlayer.get().playPause();
    }

    private void next() {
        AudioPlayer.get().next();
    }

    private void prev() {
        AudioPlayer.get().prev();
    }

    @Override
    public void onDestroy() {
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDestroy();
    }

    private Dialog shareDialog;
    /**
     * Receives all replies; each message first dismisses the progress dialog, whatever its code or
     * content, and msg.obj is read as the response String.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {

                case 20://专辑详情

                    try {
                        // Only JsonSyntaxException is caught; a reply with another code leaves the
                        // earlier details in place.
                        AlbumDetailBean bookinfo = gson.fromJson(response, AlbumDetailBean.class);
                        if (bookinfo != null && bookinfo.getCode() == 200) {
                            PlayAlbumActivity.this.bookInfoBean = bookinfo.getBook_info();
                            // fav_info 0 selects icon_has_collect, and any other value selects
                            // icon_playing_collect.
                            if (bookInfoBean.getFav_info() == 0) {
                                ivCollect.setImageResource(R.drawable.icon_has_collect);
                            } else {
                                ivCollect.setImageResource(R.drawable.icon_playing_collect);
                            }
                            List<AlbumDetailBean.BookInfoBean.BookArticlesBean> book_articles = bookInfoBean.getBook_articles();
                            // Refilled in place so the list object given to the chapter adapter
                            // stays the same; unpaid chapters are skipped, so this list can be
                            // shorter than the album's chapters.
                            articleList.clear();
                            for (int i = 0; i < book_articles.size(); i++) {
                                if (!TextUtils.equals(book_articles.get(i).getPay_status(), "unpay")) {
                                    AlbumDetailBean.BookInfoBean.BookArticlesBean articlesBean = book_articles.get(i);
                                    articleList.add(articlesBean);
                                }
                            }
                            MyLogger.i("articleList", JSON.toJSONString(articleList));
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    break;
                case 25://收藏取消收藏
                    try {
                    AlbumFavBean albumFavBean = gson.fromJson(response, AlbumFavBean.class);
                    if (albumFavBean != null && albumFavBean.getCode() == 200) {
                        // The icon is set from the details held before the toggle; the following
                        // requestBookinfo reply sets it again from the server's new fav_info.
                        if (bookInfoBean != null && bookInfoBean.getFav_info() == 0) {
                            ivCollect.setImageResource(R.drawable.icon_has_collect);
                        } else {
                            ivCollect.setImageResource(R.drawable.icon_playing_collect);
                        }
                        requestBookinfo();
                    }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    break;
                case 38://分享信息

                    try {
                    AlbumShareInfoBean albumShareInfoBean = gson.fromJson(response, AlbumShareInfoBean.class);
                    MyLogger.i("albumShareInfoBean", JSON.toJSONString(albumShareInfoBean));
                    // Both errorcode 200 and a non-null result are needed before the share dialog
                    // opens, and only while the screen is open.
                    if (albumShareInfoBean != null && albumShareInfoBean.errorcode == 200) {
                        PlayAlbumActivity.this.resultBean = albumShareInfoBean.result;
                        if (resultBean != null && !isDestroy(activity)) {
                            initShareDialog();
                        }
                    }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Builds a new bottom-anchored, full-width dialog on every successful share reply; the three
     * share rows and cancel all use clickListener.
     */
    private void initShareDialog() {
        shareDialog = new Dialog(activity, R.style.dialog_bottom_full);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View inflate = View.inflate(activity, R.layout.layout_album_share_dialog, null);
        window.setContentView(inflate);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        shareDialog.show();

        inflate.findViewById(R.id.ll_share_wx).setOnClickListener(clickListener);
        inflate.findViewById(R.id.ll_share_pengyouquan).setOnClickListener(clickListener);
        inflate.findViewById(R.id.ll_share_weibo).setOnClickListener(clickListener);

        inflate.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ll_share_wx://分享至微信
                    setShareAuthorization(SHARE_MEDIA.WEIXIN);

                    break;
                case R.id.ll_share_pengyouquan://微信朋友圈
                    setShareAuthorization(SHARE_MEDIA.WEIXIN_CIRCLE);

                    break;
                case R.id.ll_share_weibo://分享至微博

                    setShareAuthorization(SHARE_MEDIA.SINA);
                    break;
            }
            // Dismiss runs after any click, so cancel needs no case of its own.
            shareDialog.dismiss();
        }
    };

    // 分享授权
    private void setShareAuthorization(SHARE_MEDIA share_media) {
        // The two messenger targets first check that their client package is installed and show a
        // toast if it is not; the third goes straight to ShareUtils. All of them read resultBean,
        // which is set before the dialog opens.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (UIUtils.hasApp(activity, "com.tencent.mm")) {
                ShareUtils.shareWeb(activity, resultBean.book_url, resultBean.book_name, resultBean.book_outline, resultBean.book_cover, share_media);
            } else {
                TXToastUtil.getInstatnce().showMessage("请安装微信客户端");
            }
        } else {
            ShareUtils.shareWeb(activity, resultBean.book_url, resultBean.book_name, resultBean.book_outline, resultBean.book_cover, share_media);
        }

    }

    //==================================章节列表=====================================
    private void initChapterView() {
        // A new dialog is built each time the chapter button is pressed, with a height of two
        // fifths of the screen: 1920 pixels gives 768.
        chapterDialog = new Dialog(activity, R.style.dialog_bottom_full);
        chapterDialog.setCanceledOnTouchOutside(true);
        chapterDialog.setCancelable(true);
        Window window = chapterDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View inflate = View.inflate(activity, R.layout.layout_player_chapter_dialog, null);
        window.setContentView(inflate);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight() * 2) / 5);
        chapterDialog.show();
        RecyclerView rv_chapter_list = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        rv_chapter_list.setLayoutManager(new LinearLayoutManager(this));

        // Stored in the field so onChangeImpl can update the selection while this dialog exists.
        chapterAdapter = new PlayerChapterAdapter(this, articleList, chapterIndex);
        rv_chapter_list.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        rv_chapter_list.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chapterDialog.dismiss();
                // The clicked position indexes the player's music list, not articleList, and the
                // chosen entry is played through PlayAlbumUtils after the dialog closes.
                PlayAlbumUtils.getInstatnce().playAlbum(AudioPlayer.get().getMusicList().get(position));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to UMShareAPI after the base class handles it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
