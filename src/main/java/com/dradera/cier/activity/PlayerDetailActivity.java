/*
 * Drives the now-playing screen for one book. It mirrors the shared AudioPlayer's current track
 * into a seek bar, time labels and a play button, loads the book's details and article list from
 * the server, and hosts a details tab and a comments tab. Server replies arrive as strings on the
 * handler, keyed by msg.what (9, 16, 22, 38); the subscribe and favourite replies end by calling
 * requestBookinfo again to refresh the screen. The activity registers itself with AudioPlayer and
 * QuitTimer in initView and unregisters in onDestroy, and it sends a play log on destroy, on
 * play/pause and on each track change. The sleep-timer, chapter-list and share dialogs are built
 * anew each time they are opened.
 */
package com.dradera.cier.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.cier.R;
import com.dradera.cier.adapter.PlayerChapterListAdapter;
import com.dradera.cier.bean.AlbumShareInfoBean;
import com.dradera.cier.bean.BookInfoData;
import com.dradera.cier.bean.Music;
import com.dradera.cier.bean.StatusData;
import com.dradera.cier.bean.TimerCloseData;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.RefreshBookInfoEvent;
import com.dradera.cier.fragment.BookCommentFragment;
import com.dradera.cier.fragment.BookDetailFragment;
import com.dradera.cier.httpRequest.HttpCallback;
import com.dradera.cier.httpRequest.HttpClient;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.service.OnPlayerEventListener;
import com.dradera.cier.service.QuitTimer;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.FileUtils;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.ScreenUtils;
import com.dradera.cier.utils.ShareUtils;
import com.dradera.cier.utils.SystemUtils;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.defaults.view.PickerView;

public class PlayerDetailActivity extends BaseActivity implements QuitTimer.OnTimerListener, SeekBar.OnSeekBarChangeListener, OnPlayerEventListener {
    /**
     * The view fields from here through editText are assigned by PlayerDetailActivity$$ViewBinder,
     * are null before binding, and are set to null again by unbind.
     */
    AppBarLayout appBarLayout;
    ImageView iv_player_share;
    TextView tvSectionTitle;
    ImageView ivPlayerCollect;
    ImageView ivPlayerCover;
    SeekBar sbProgress;
    TextView tvCurrentTime;
    TextView tvTotalTime;
    ImageView ivPlayerPlay;
    TextView tvStopTime;
    ImageView ivBookImg;
    TextView tvBookName;
    TextView tvArticleCount;
    TextView tvShareNum;
    TextView tvSubscribe;
    TabLayout tabLayout;
    ViewPager viewPager;
    View view_line;
    LinearLayout ll_comment;
    EditText editText;
    /**
     * The order is fixed: index 0 is the details page and index 1 is the comments page.
     * onPageSelected and setPageTitle both depend on comments being at position 1.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles read by MyPagerAdapter.getPageTitle; setPageTitle rewrites entry 1 with the
     * comment count.
     */
    private String[] mTitles = {"详情", "评论"};
    private BookDetailFragment detailFragment;
    private BookCommentFragment commentFragment;
    private MyPagerAdapter mAdapter;
    private String book_id;
    /**
     * The defaults are sent with every request while the user is logged out; initData replaces
     * them with cached credentials only for a logged-in user.
     */
    private String user_id = "0";
    private String apptoken = "";
    /**
     * Holds only the articles whose pay_status is not "unpay" and is rebuilt by each
     * setBookInfoView. The chapter dialog sorts this list in place, so its order changes whenever
     * the dialog opens or the sort button is pressed.
     */
    private List<BookInfoData.ResultsBean.BookArticlesBean> articlesList = new ArrayList<>();
    /**
     * Selects the order applied when the chapter dialog opens: false sorts articlesList by its
     * natural order and true sorts it in reverse. The dialog's sort button flips this value.
     */
    private boolean isSortBook = false;
    private Dialog chapterDialog;
    private RecyclerView recyclerView;
    private PlayerChapterListAdapter chapterAdapter;
    //定时关闭
    private Dialog timedCloseDialog;
    private String timedCloseText;
    /**
     * 0 means "stop after the current track"; any other value is a number of minutes for a fixed
     * timer.
     */
    private int timedCloseMinute;
    /**
     * Seconds played in the current track, taken from the seek bar's progress. It is reset to 0 on
     * a track change and sent in the play log.
     */
    private long playtime = 0;
    private int article_id;
    private int chapterIndex = 0;
    private BookInfoData.ResultsBean resultsBean;
    // 分享弹出框
    private Dialog shareDialog;
    private AlbumShareInfoBean.ResultBean resultBean;
    /**
     * Duration of the current track in milliseconds. It is also the seek bar's maximum and the
     * base for the "finish current track" timer.
     */
    private long duration;
    /**
     * Progress value at which the time label was last refreshed; it limits label updates to once
     * per second of movement.
     */
    private int mLastProgress;
    /**
     * True while the user drags the seek bar; onPublish then stops moving the thumb.
     */
    private boolean isDraggingProgress;
    /**
     * section_index of the chapter to resume, taken from the intent. It is -1 when the extra is
     * absent, which turns off resuming in setBookInfoView.
     */
    private int historyIndex;

    @Override
    protected void initView() {
        // book_id must be read before initTabLayout, because the comments fragment is created with
        // it.
        book_id = getIntent().getStringExtra("book_id");
        historyIndex = getIntent().getIntExtra("historyIndex", -1);
        MyLogger.i("MyLogger", "--book_id= " + book_id + "--historyIndex= " + historyIndex);
        initTabLayout();
        //初始化定时器
        QuitTimer.get().setOnTimerListener(this);
        // Fills the player views from whatever AudioPlayer holds before the listener is
        // registered, so the screen is current even if no change event follows; a null track
        // leaves the views untouched.
        onChangeImpl(AudioPlayer.get().getPlayMusic());
        AudioPlayer.get().addOnPlayEventListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player_detail_new_layout;
    }

    @Override
    protected void initData() {
        // Cached credentials are read only for a logged-in user; the book info reply then arrives
        // on the handler with what 9.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        requestBookinfo();
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    /**
     * Receives the replies from the request helpers: msg.obj is read as the raw response string
     * and msg.what as the request code passed in. Every message first dismisses the shared
     * progress dialog. The play log reply (code 23) has no case below, so it is only logged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 9://书籍详情
                    BookInfoData bookInfoData = gson.fromJson(response, BookInfoData.class);
                    // Only errorcode 200 is acted on. The results are posted on the default
                    // EventBus before this screen's own views are filled.
                    if (bookInfoData.errorcode == 200) {
                        EventBus.getDefault().post(bookInfoData.results);
                        setBookInfoView(bookInfoData.results);
                    }
                    break;
                case 16://订阅
                    StatusData statusData = gson.fromJson(response, StatusData.class);
                    MyLogger.i("REQUEST_FMAPP_BOOK_SUBSCRIBE", "response--" + response);
                    // A subscribe reply carries no data used here; on success the book info is
                    // reloaded so tvSubscribe shows the new state.
                    if (statusData.errorcode == 200) {
                        requestBookinfo();
                    }
                    break;
                case 22://收藏
                    StatusData statusdata = gson.fromJson(response, StatusData.class);
                    // A favourite reply is handled the same way; on success the reload updates the
                    // ivPlayerCollect icon.
                    if (statusdata.errorcode == 200) {
                        requestBookinfo();
                    }
                    break;
                case 38:
                    // JSON syntax errors are caught only in this branch. The share dialog opens
                    // only when a result came back and the activity is not yet destroyed.
                    try {
                    AlbumShareInfoBean albumShareInfoBean = gson.fromJson(response, AlbumShareInfoBean.class);
                    MyLogger.i("albumShareInfoBean", JSON.toJSONString(albumShareInfoBean));
                    if (albumShareInfoBean != null && albumShareInfoBean.errorcode == 200) {
                        resultBean = albumShareInfoBean.result;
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

    private void initTabLayout() {
        // The detail fragment takes no arguments here, while the comments fragment is created with
        // the book_id.
        detailFragment = new BookDetailFragment();
        commentFragment = BookCommentFragment.getInstance(book_id);
        mFragments.add(detailFragment);
        mFragments.add(commentFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // 关联ViewPager
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count (2), so both fragments stay alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MyLogger.i("onPageSelected", "position---" + position);
                // The comment input bar and its divider are shown only on the comments page,
                // position 1.
                if (position == 1) {
                    view_line.setVisibility(View.VISIBLE);
                    ll_comment.setVisibility(View.VISIBLE);
                } else {
                    view_line.setVisibility(View.GONE);
                    ll_comment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // AppBarLayout可以被拖动
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Pages and titles come straight from mFragments and mTitles, so any change to them needs
     * notifyDataSetChanged, as setPageTitle does.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void requestBookinfo() {
        // Every request shows the shared progress dialog, and the handler dismisses it when any
        // reply arrives. Code 9 selects the book info branch.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_bookinfo", map, 9);
    }

    private void requestBookSubscribe() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);
        // Code 16 routes the reply to the subscribe branch of the handler.
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_book_subscribe", map, 16);
    }

    private void requestBookFav() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);
        // article_id is the chapter currently playing, as set by onChangeImpl; it stays 0 until a
        // track is known.
        map.put("article_id", article_id);
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_book_fav", map, 22);
    }

    // 获取分享链接和信息
    private void requestShareinfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // A GET request with book_id in the path; its reply is handled under code 38.
        InterfaceManager.executeHttpGetRequest(handler, "http://api.example/api/cier_shareinfo/" + book_id, 38);
    }

    /**
     * Sends the book, chapter id, chapter index and playtime in seconds, but only for a logged-in
     * user. It is called on destroy, on play/pause and on each track change; on a track change,
     * playtime has just been reset to 0.
     */
    private void requestPlaylog() {
        if (UIUtils.isLogin(this)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
            map.put("book_id", book_id);
            map.put("article_id", article_id);
            map.put("article_index", chapterIndex);
            map.put("play_time", playtime);
            map.put("client", "cier");
            HttpManager.executeHttpPostRequest(handler, "https://api.example/api/save_playlog", map, 23);
        }
    }

    /**
     * Stores the result, rebuilds articlesList, fills the header views, sets the collect icon for
     * the playing chapter, and may start resuming from the play history.
     */
    private void setBookInfoView(BookInfoData.ResultsBean resultsBean) {
        this.resultsBean = resultsBean;
        articlesList.clear();
        // The share icon is shown only when ispublic is 1.
        if (this.resultsBean.ispublic == 1) {
            iv_player_share.setVisibility(View.VISIBLE);
        } else {
            iv_player_share.setVisibility(View.GONE);
        }
        for (int i = 0; i < this.resultsBean.book_articles.size(); i++) {
            if (!TextUtils.equals(this.resultsBean.book_articles.get(i).pay_status, "unpay")) {
                articlesList.add(this.resultsBean.book_articles.get(i));
            }
        }
        // Glide loads are skipped once the activity is destroyed; the requests use the application
        // context.
        if (!isDestroy(activity)) {
            Glide.with(getApplicationContext()).load(resultsBean.book_cover).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                    .into(ivPlayerCover);
            Glide.with(getApplicationContext()).load(resultsBean.book_cover).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                    .into(ivBookImg);
        }
        tvBookName.setText(resultsBean.book_name);
        tvShareNum.setText(resultsBean.share_num + "人订阅");
        tvArticleCount.setText(resultsBean.article_count + "集");
        // A fav_info of 0 is shown as subscribed ("已订阅"), and any other value as the
        // free-subscribe label. The same 0 test marks a chapter as collected below.
        if (resultsBean.fav_info == 0) {
            tvSubscribe.setText("已订阅");
        } else {
            tvSubscribe.setText("免费订阅");
        }
        // Scans every article. If no id matches article_id, the collect icon keeps its previous
        // image.
        for (int i = 0; i < resultsBean.book_articles.size(); i++) {
            if (article_id == resultsBean.book_articles.get(i).id) {
                if (resultsBean.book_articles.get(i).fav_info == 0) {
                    ivPlayerCollect.setImageResource(R.drawable.icon_player_book_collected);
                } else {
                    ivPlayerCollect.setImageResource(R.drawable.icon_player_book_uncollected);
                }
            }
        }
        // Resumes the history track only once: there must be play history, the player view must
        // not have been opened yet, and historyIndex must have come with the intent. Both flags
        // are reset right after, so a later refresh (after a subscribe or favourite) does not
        // restart playback.
        if (Constants.isHavePlayHistory && !Constants.isToPlayerView && historyIndex != -1) {
            setPlayAlbumList(resultsBean);
        }
        Constants.isHavePlayHistory = false;
        Constants.isToPlayerView = true;
    }

    /**
     * Replaces AudioPlayer's shared music list with one Music for each article that is not
     * "unpay", then plays the entry whose chapter index equals historyIndex. For example, articles
     * with section_index 1, 2 and 3, where 2 is unpay, give a list of two; historyIndex 3 plays
     * the second entry, and historyIndex 2 plays nothing.
     */
    private void setPlayAlbumList(BookInfoData.ResultsBean resultsBean) {
        if (resultsBean != null && !UIUtils.isNullOrEmpty(resultsBean.book_articles)) {
            AudioPlayer.get().getMusicList().clear();
            for (int i = 0; i < resultsBean.book_articles.size(); i++) {
                if (!TextUtils.equals(resultsBean.book_articles.get(i).pay_status, "unpay")) {
                    Music music = new Music();
                    music.setAlbumId(Long.valueOf(resultsBean.book_id));
                    music.setAlbumName(resultsBean.book_name);
                    music.setAlbumAnchor(resultsBean.anchor);//主播名字，放到歌手的地方
                    music.setAlbumCover(resultsBean.book_cover);
                    music.setType(1);
                    music.setChapterId(resultsBean.book_articles.get(i).id);
                    music.setChapterName(resultsBean.book_articles.get(i).section_title);
                    music.setAudioPath(resultsBean.book_articles.get(i).audio);//chapterPath
                    // durationtime is in seconds and is converted to milliseconds to match the
                    // seek bar and timer arithmetic; for example, 90 becomes 90000.
                    music.setDuration(resultsBean.book_articles.get(i).durationtime * 1000L);
                    music.setChapterIndex(resultsBean.book_articles.get(i).section_index);
                    music.setFilesize(resultsBean.book_articles.get(i).filesize);
                    AudioPlayer.get().getMusicList().add(music);
                }
            }
            // The loop has no break, so if several entries share the index, addAndPlay is called
            // for each of them.
            for (int i = 0; i < AudioPlayer.get().getMusicList().size(); i++) {
                if (AudioPlayer.get().getMusicList().get(i).getChapterIndex() == historyIndex) {
                    MyLogger.i("isHavePlayHistory", "position*** " + i);
                    AudioPlayer.get().addAndPlay(AudioPlayer.get().getMusicList().get(i));
                }
            }
        }
    }

    /**
     * Saves the file at downloadUrl under fileName in the directory returned by
     * FileUtils.getAlbumDir, using HttpClient.
     */
    private void downloadAlbum(String downloadUrl, String fileName) {
        HttpClient.downloadFile(downloadUrl, FileUtils.getAlbumDir(), fileName, new HttpCallback<File>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(File result) {
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // The final play log is sent before the listeners are removed, so the last position is
        // saved. Clearing QuitTimer's listener keeps onTimer from touching this activity's views
        // after it is gone.
        requestPlaylog();
        AudioPlayer.get().removeOnPlayEventListener(this);
        QuitTimer.get().setOnTimerListener(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are also passed to UMShareAPI so that shares started from the share dialog can
        // complete.
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single handler for every bound click, dispatched on the view id.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_player_share:
                // Share info is requested only when a book_id is present; the dialog opens later
                // from the code 38 reply.
                if (!TextUtils.isEmpty(book_id)) {
                    requestShareinfo();
                }
                break;
            case R.id.iv_player_zhangjie:
                // The chapter list is not offered while Constants.isPlayLocalAudio is set.
                if (!Constants.isPlayLocalAudio) {
                    initChapterView();
                }
                break;
            case R.id.iv_player_collect:
                if (UIUtils.isLogin(activity)) {
                    requestBookFav();
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_player_play:
                // If a "finish current track" timer is running (isTimerStart and not isFixedTime),
                // pausing stops it and resuming restarts it with the time left. For example,
                // duration 300000 ms and playtime 120 s give 300000 - 120000 = 180000 ms. The
                // timer is adjusted before playPause, so isPlaying still reports the state before
                // the toggle.
                requestPlaylog();
                if (QuitTimer.get().isTimerStart && !QuitTimer.get().isFixedTime) {
                    if (AudioPlayer.get().isPlaying()) {
                        QuitTimer.get().stop();
                    } else {
                        startTimer(true, 0, duration - (playtime * 1000));
                    }
                }
                AudioPlayer.get().playPause();
                break;
            case R.id.iv_player_last:
                // Skipping to another track cancels a "finish current track" timer, because it was
                // sized for the old track; a fixed-minute timer keeps running.
                if (QuitTimer.get() != null && !QuitTimer.get().isFixedTime) {
                    QuitTimer.get().isTimerStart = false;
                    QuitTimer.get().stop();
                    tvStopTime.setVisibility(View.INVISIBLE);
                }
                AudioPlayer.get().prev();
                break;
            case R.id.iv_player_next:
                if (QuitTimer.get() != null && !QuitTimer.get().isFixedTime) {
                    QuitTimer.get().isTimerStart = false;
                    QuitTimer.get().stop();
                    tvStopTime.setVisibility(View.INVISIBLE);
                }
                AudioPlayer.get().next();
                break;
            case R.id.ll_dingshi_close:
                initTimedClose();
                break;
            case R.id.ll_book_info:
                startActivity(new Intent(activity, BookInfoActivity.class).
                        putExtra("book_id", book_id));
                break;
            case R.id.tv_send:
                if (UIUtils.isLogin(activity)) {
                    // Empty text shows a prompt instead of sending. Otherwise the keyboard is
                    // hidden, the comment goes through the comments fragment, and the input is
                    // cleared.
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        hideKeyBroad();
                        commentFragment.requestBookComment(editText.getText().toString());
                        editText.setText("");
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请先编辑评论");
                    }
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_subscribe:
                // Subscribing requires login; without it the user is sent to LoginActivity. The
                // reply refreshes the book info.
                if (UIUtils.isLogin(activity)) {
                    requestBookSubscribe();
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void initChapterView() {
        // Builds a new bottom dialog on every open, sized to the full screen width and 3/5 of the
        // screen height.
        chapterDialog = new Dialog(activity, R.style.dialog_bottom_full);
        chapterDialog.setCanceledOnTouchOutside(true);
        chapterDialog.setCancelable(true);
        Window window = chapterDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_player_chapter_layout, null);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() * 3 / 5);
        chapterDialog.show();
        ImageView iv_sort_book = view.findViewById(R.id.iv_sort_book);
        TextView tv_sort_book = view.findViewById(R.id.tv_sort_book);
        // articlesList is sorted in place according to isSortBook before the adapter is given the
        // same list.
        if (!isSortBook) {
            iv_sort_book.setImageResource(R.drawable.icon_sort_rev);
            tv_sort_book.setText("倒序");
            Collections.sort(articlesList);
        } else {
            iv_sort_book.setImageResource(R.drawable.icon_sort_pos);
            tv_sort_book.setText("正序");
            Collections.sort(articlesList, Collections.reverseOrder());
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // chapterIndex marks the currently playing chapter in the list.
        chapterAdapter = new PlayerChapterListAdapter(this, articlesList, chapterIndex);
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the sorted articlesList, so playback is matched by
                // section_index against AudioPlayer's list rather than by position.
                chapterDialog.dismiss();
                chapterAdapter.updateChapterIndex(position);
                for (int i = 0; i < AudioPlayer.get().getMusicList().size(); i++) {
                    if (AudioPlayer.get().getMusicList().get(i).getChapterIndex() == articlesList.get(position).section_index) {
                        AudioPlayer.get().addAndPlay(AudioPlayer.get().getMusicList().get(i));
                    }
                }
            }
        });
        view.findViewById(R.id.ll_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-sorts the list the adapter already holds and flips isSortBook, so the next
                // dialog opens in the order the user chose.
                if (!isSortBook) {
                    iv_sort_book.setImageResource(R.drawable.icon_sort_pos);
                    tv_sort_book.setText("正序");
                    Collections.sort(articlesList, Collections.reverseOrder());
                } else {
                    iv_sort_book.setImageResource(R.drawable.icon_sort_rev);
                    tv_sort_book.setText("倒序");
                    Collections.sort(articlesList);
                }
                isSortBook = !isSortBook;
                recyclerView.scrollToPosition(0);
                chapterAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chapterDialog.dismiss();
            }
        });
    }

    private void initTimedClose() {
        // The choice is reset to "finish current track" (minute 0), so confirming without
        // scrolling the picker uses that default. The picker callback overwrites the text and
        // minute on each selection.
        timedCloseText = "播完当前声音";
        timedCloseMinute = 0;
        timedCloseDialog = new Dialog(activity, R.style.dialog_bottom_full);
        timedCloseDialog.setCanceledOnTouchOutside(true);
        timedCloseDialog.setCancelable(true);
        Window window = timedCloseDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_timed_close_layout, null);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timedCloseDialog.show();
        PickerView pickerView = view.findViewById(R.id.pickerView);
        pickerView.setItems(TimerCloseData.getTimerCloseData(activity), data -> {
            timedCloseText = data.text;
            timedCloseMinute = data.minute;
        });
        pickerView.setSelectedItemPosition(0);
        pickerView.setTypeface(Typeface.createFromAsset(getAssets(), "SpaceMono-Regular.ttf"));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timedCloseDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timedCloseDialog.dismiss();
                // 0 minutes starts a timer for the rest of the current track, computed from
                // duration and playtime; any other value starts a fixed-minute timer.
                if (timedCloseMinute == 0) {
                    startTimer(true, 0, duration - (playtime * 1000));//播完当前声音
                } else {
                    startTimer(false, timedCloseMinute, 0);//定时
                }
            }
        });
    }

    //开始定时
    private void startTimer(boolean isCurSong, int minute, long duration) {
        // A fixed timer runs for minute*60*1000 ms, so 30 minutes gives 1800000. Otherwise the
        // timer runs for the duration parameter, which hides the field of the same name.
        // isFixedTime is what the play, prev/next and seek handlers check before adjusting the
        // timer.
        if (!isCurSong) {
            QuitTimer.get().isFixedTime = true;
            QuitTimer.get().start(minute * 60 * 1000);
        } else {
            QuitTimer.get().isFixedTime = false;
            QuitTimer.get().start(duration);
        }
    }

    //定时时间提醒
    @Override
    public void onTimer(long remain) {
        // Each tick shows the remaining time as mm:ss. A remain of 0 stops the timer, hides the
        // label and pauses playback if it is playing.
        if (remain != 0) {
            tvStopTime.setVisibility(View.VISIBLE);
            tvStopTime.setText(SystemUtils.formatTime("mm:ss", remain));
        } else {
            QuitTimer.get().stop();
            tvStopTime.setVisibility(View.INVISIBLE);
            if (AudioPlayer.get().isPlaying()) {
                AudioPlayer.get().pausePlayer();
            }
        }
    }

    /**
     * Runs for the current track at startup and on every track change. It resets playtime and the
     * progress baseline, sets the seek bar range to the track duration in ms and its position from
     * AudioPlayer, sets the play button state, sends a play log and posts a RefreshBookInfoEvent.
     */
    private void onChangeImpl(Music music) {
        MyLogger.i("onChangeImpl", "music---" + JSON.toJSONString(music));
        if (music == null) {
            return;
        }
        article_id = music.getChapterId();
        chapterIndex = music.getChapterIndex();
        tvSectionTitle.setText(music.getChapterName());
        playtime = 0;
        duration = music.getDuration();
        sbProgress.setMax((int) music.getDuration());
        sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
        sbProgress.setSecondaryProgress(0);
        mLastProgress = 0;
        tvCurrentTime.setText(R.string.play_time_start);
        tvTotalTime.setText(UIUtils.formatTime(music.getDuration()));
        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
            ivPlayerPlay.setSelected(true);
        } else {
            ivPlayerPlay.setSelected(false);
        }
        // playtime has just been reset, so this log reports the new chapter at 0 seconds.
        requestPlaylog();
        EventBus.getDefault().post(new RefreshBookInfoEvent(true, music));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbProgress) {
            // The label and playtime are refreshed only when progress is at least 1000 ms away
            // from the last refresh, in either direction. For example, with mLastProgress 5000, a
            // progress of 5600 changes nothing, while 6000 updates both and becomes the new
            // baseline.
            if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                tvCurrentTime.setText(UIUtils.formatTime(progress));
                mLastProgress = progress;
                // playtime is derived from the formatted time text through
                // UIUtils.durationToSecond, not directly from the millisecond value.
                playtime = UIUtils.durationToSecond(UIUtils.formatTime(progress));
                MyLogger.i("onProgressChanged", "duration---" + duration + "---" + "playtime---" + playtime);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = false;
            // Seeks only while a track is playing or paused; otherwise the thumb snaps back to 0.
            // A running "finish current track" timer is restarted while playing, using the
            // playtime last set by onProgressChanged during the drag.
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                int progress = seekBar.getProgress();
                MyLogger.i("onProgressChanged", "progress---" + progress + "---" + "playtime---" + playtime);
                if (QuitTimer.get().isTimerStart && !QuitTimer.get().isFixedTime) {
                    if (AudioPlayer.get().isPlaying()) {
                        startTimer(true, 0, duration - (playtime * 1000));
                    }
                }
                AudioPlayer.get().seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        ivPlayerPlay.setSelected(true);
    }

    @Override
    public void onPlayerPause() {
        ivPlayerPlay.setSelected(false);
    }

    @Override
    public void onPublish(int progress) {
        // Player progress updates are ignored during a drag, so the thumb is not pulled away from
        // the user's finger.
        if (!isDraggingProgress) {
            sbProgress.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Maps the buffered percentage onto the seek bar range; for example, a max of 200000 and
        // 40% give a secondary progress of 80000.
        if (percent > 0) {
            sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
        }
    }

    /**
     * Writes the count into the comments tab title, so 12 gives "评论(12)". The adapter is then
     * notified so the linked TabLayout re-reads the titles.
     */
    public void setPageTitle(int commentCount) {
        mTitles[1] = "评论" + "(" + commentCount + ")";
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Built on each code 38 reply, after resultBean has been set. All four items share
     * clickListener.
     */
    private void initShareDialog() {
        shareDialog = new Dialog(activity, R.style.dialog_bottom_full);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.layout_album_share_dialog, null);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareDialog.show();
        view.findViewById(R.id.ll_share_wx).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_share_pengyouquan).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_share_weibo).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any item, including cancel, dismisses the dialog after the share is handled.
            switch (v.getId()) {
                case R.id.ll_share_wx:
                    setShareAuthorization(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.ll_share_pengyouquan:
                    setShareAuthorization(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.ll_share_weibo:
                    setShareAuthorization(SHARE_MEDIA.SINA);
                    break;
            }
            shareDialog.dismiss();
        }
    };

    private void setShareAuthorization(SHARE_MEDIA platform) {
        // WEIXIN and WEIXIN_CIRCLE require the app package checked by UIUtils.hasApp; without it,
        // a toast asks the user to install the client. Other platforms share directly with the
        // fields of resultBean.
        if ((platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE)) {
            if (UIUtils.hasApp(activity, "com.tencent.mm")) {
                ShareUtils.shareWeb(activity, resultBean.book_url, resultBean.book_name, resultBean.book_outline, resultBean.book_cover, platform);
            } else {
                TXToastUtil.getInstatnce().showMessage("请安装微信客户端");
            }
        } else {
            ShareUtils.shareWeb(activity, resultBean.book_url, resultBean.book_name, resultBean.book_outline, resultBean.book_cover, platform);
        }
    }
}
