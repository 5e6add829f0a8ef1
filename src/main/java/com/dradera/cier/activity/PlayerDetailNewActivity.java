/*
 * Drives the audio player screen for one book: the current chapter title, progress bar, play
 * controls, sleep timer, book summary and a detail/comment tab pair. Server calls go out through
 * HttpManager or InterfaceManager with a what code, and the handler parses each reply by that
 * code. Subscribe and favorite replies only trigger a fresh book info request, and that request's
 * reply fills the views through setBookInfoView. Playback state comes from AudioPlayer through the
 * OnPlayerEventListener callbacks: onChangeImpl handles track changes, and seek bar drags go back
 * through AudioPlayer.seekTo. The QuitTimer sleep timer runs either for fixed minutes or for the
 * rest of the current track, and onTimer pauses playback when it reaches zero.
 */
package com.dradera.cier.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dradera.cier.fragment.BookCommentNewFragment;
import com.dradera.cier.fragment.BookDetailNewFragment;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.service.OnPlayerEventListener;
import com.dradera.cier.service.QuitTimer;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.ScreenUtils;
import com.dradera.cier.utils.ShareUtils;
import com.dradera.cier.utils.SystemUtils;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.defaults.view.PickerView;

/**
 * 播放器界面
 */
public class PlayerDetailNewActivity extends BaseActivity implements QuitTimer.OnTimerListener, SeekBar.OnSeekBarChangeListener, OnPlayerEventListener {

    /**
     * Package-private so the binder in this package can assign these fields; they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_section_title)
    TextView tvSectionTitle;
    @BindView(R.id.iv_player_collect)
    ImageView ivPlayerCollect;
    @BindView(R.id.iv_player_cover)
    ImageView ivPlayerCover;
    @BindView(R.id.sbProgress)
    SeekBar sbProgress;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.iv_player_play)
    ImageView ivPlayerPlay;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.iv_book_img)
    ImageView ivBookImg;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_article_count)
    TextView tvArticleCount;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.editText)
    EditText editText;

    /**
     * Pages for the ViewPager in tab order: detail at index 0 and comments at index 1, matching
     * mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Mutable: setPageTitle rewrites index 1 with the comment count, and getPageTitle reads the
     * array by page position.
     */
    private String[] mTitles = {"详情", "评论"};
    private MyPagerAdapter mAdapter;
    private BookDetailNewFragment detailFragment;
    private BookCommentNewFragment commentFragment;

    /**
     * Read from the launching intent in initView and sent with every request; it is also given to
     * the comment fragment, so it must be set before initTabLayout runs.
     */
    private String book_id;
    /**
     * article_id and chapterIndex follow the music last passed to onChangeImpl; they feed the
     * favorite and play log requests, and chapterIndex is also given to the chapter list adapter.
     */
    private int article_id;
    /**
     * Defaults sent when no one is logged in; initData replaces them from the cache only after a
     * login check passes.
     */
    private String user_id = "0";
    private String apptoken = "";
    private int timedCloseMinute;
    private String timedCloseText;
    private Dialog timedCloseDialog;
    private List<BookInfoData.ResultsBean.BookArticlesBean> articlesList = new ArrayList<>();
    private BookInfoData.ResultsBean resultsBean;
    private PlayerChapterListAdapter chapterAdapter;
    private RecyclerView recyclerView;
    private Dialog shareDialog;
    private Dialog chapterDialog;
    private boolean isSortBook = false;
    private AlbumShareInfoBean.ResultBean resultBean;
    /**
     * playtime holds seconds derived from the seek bar, while duration comes from
     * Music.getDuration, which also serves as the seek bar max. The timers use duration - playtime
     * * 1000, so duration is treated as milliseconds; for example, 300000 - 120 * 1000 = 180000
     * remaining.
     */
    private long playtime = 0, duration;
    private int chapterIndex = 0;
    private boolean isPlayerMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player_detail_new_layout;
    }

    /**
     * Created on the UI thread without an explicit looper, so replies run on the main thread where
     * views can be touched. Every message, whatever its code, first closes the progress dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // The request helpers put the raw response text in obj, and the what codes 9, 16, 22
            // and 38 match the codes passed by the request methods below.
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 9: //书籍详情
                    BookInfoData bookInfoData = gson.fromJson(response, BookInfoData.class);
                    // Only an errorcode of 200 updates anything; the results are posted on the
                    // default EventBus for any subscriber before the views here are filled.
                    if (bookInfoData.errorcode == 200) {
                        EventBus.getDefault().post(bookInfoData.results);
                        setBookInfoView(bookInfoData.results);
                    }
                    break;
                case 16://订阅和取消订阅
                    StatusData statusData = gson.fromJson(response, StatusData.class);
                    MyLogger.i("REQUEST_FMAPP_BOOK_SUBSCRIBE", "response--" + response);
                    if (statusData.errorcode == 200) {
                        // The subscribe reply carries only a status, so the new state is shown by
                        // fetching the whole book info again, whose reply lands in case 9.
                        requestBookinfo();
                    }
                    break;
                case 22: //收藏-取消
                    StatusData statusData5 = gson.fromJson(response, StatusData.class);
                    if (statusData5.errorcode == 200) {
                        // Same refresh path as subscribing: setBookInfoView recomputes the
                        // favorite icon from the fresh data.
                        requestBookinfo();
                    }
                    break;
                case 38: //内容分享信息
                    // Only JsonSyntaxException is caught, so a malformed share reply is printed
                    // and ignored. The share sheet opens only when a result is present and
                    // isDestroy(activity) returns false.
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

    @Override
    protected void initView() {
        // Read before initTabLayout, which passes it to BookCommentNewFragment.getInstance.
        book_id = this.getIntent().getStringExtra("book_id");
        isPlayerMenu = false;
        initTabLayout(); //初始化tab
        // The timer listener and the player listener are registered here and removed in onDestroy.
        // onChangeImpl runs before the player listener is added, so the screen shows whatever
        // track AudioPlayer already holds before any callback arrives.
        QuitTimer.get().setOnTimerListener(this);
        onChangeImpl(AudioPlayer.get().getPlayMusic());
        AudioPlayer.get().addOnPlayEventListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        //获取usrid、userToken
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        // Runs even when logged out, in which case the default user_id and apptoken are sent.
        requestBookinfo();
    }

    /*
     * 初始化详情和评论tab
     */
    private void initTabLayout() {
        detailFragment = new BookDetailNewFragment();
        // The comment fragment is built with book_id, so book_id must already be set at this
        // point.
        commentFragment = BookCommentNewFragment.getInstance(book_id);
        mFragments.add(detailFragment);
        mFragments.add(commentFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 2 keeps both pages alive, so neither fragment is torn down when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                MyLogger.i("onPageSelected", "position---" + i);
                // The comment input bar and its divider line are shown only on the comments page
                // at index 1 and hidden on the detail page.
                if (i == 1) {
                    view_line.setVisibility(View.VISIBLE);
                    ll_comment.setVisibility(View.VISIBLE);
                } else {
                    view_line.setVisibility(View.GONE);
                    ll_comment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Deferred with post so it runs after layout. The cast chain assumes the parent is a
        // CoordinatorLayout whose Behavior is an AppBarLayout.Behavior, and it throws otherwise.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                //为 AppBarLayout 添加触摸行为
                ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior())
                        .setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                // Returning true lets the bar be dragged whatever the state of the
                                // content below it.
                                return true;
                            }
                        });
            }
        });

    }

    //书籍详情
    private void requestBookinfo() {
        // Shows the progress dialog that the handler closes when any reply arrives; this reply
        // comes back with what 9.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);
        HttpManager.executeHttpPostRequest(handler, "https://fm.example/api/fmapp_bookinfo", map, 9);
    }

    /*
     * 订阅and 取消订阅
     */
    private void requestBookSubscribe() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);
        HttpManager.executeHttpPostRequest(handler, "https://fm.example/api/fmapp_book_subscribe", map, 16);
    }

    /*
     * 收藏-取消
     */
    private void requestBookFav() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);
        // Unlike subscription, favorites are per chapter, so the current article_id set by
        // onChangeImpl is sent too; the reply comes back with what 22.
        map.put("article_id", article_id);
        HttpManager.executeHttpPostRequest(handler, "https://fm.example/api/fmapp_book_fav", map, 22);
    }

    /*
     * 请求分享内容
     */
    private void requestShareinfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Fetches by GET with book_id in the path; the handler builds the share sheet from the
        // what 38 reply.
        InterfaceManager.executeHttpGetRequest(handler, "http://fm.example/api/cier_shareinfo/" + book_id, 38);
    }

    //上报播放记录
    private void requestPlaylog() {
        // Reads the login data straight from the cache rather than from the user_id field, and
        // sends nothing when logged out.
        if (UIUtils.isLogin(this)) {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
            map.put("book_id", book_id);
            map.put("article_id", article_id);
            map.put("article_index", chapterIndex);
            map.put("play_time", playtime);
            map.put("client", "breadfm");
            // The handler has no case for what 23, so this reply only closes the progress dialog
            // and gets logged; no progress dialog is shown for this request.
            HttpManager.executeHttpPostRequest(handler, "https://fm.example/api/fmapp_playlog", map, 23);
        }
    }

    /*
     * 初始化书籍详情
     */
    private void setBookInfoView(BookInfoData.ResultsBean data) {
        // Keeps the full results for later. articlesList gets only the chapters whose pay_status
        // is not "unpay", and the chapter dialog lists and sorts that filtered list. Clearing
        // first keeps repeated replies from duplicating entries.
        resultsBean = data;
        articlesList.clear();
        for (int i = 0; i < resultsBean.book_articles.size(); i++) {
            if (!TextUtils.equals(resultsBean.book_articles.get(i).pay_status, "unpay")) {
                articlesList.add(resultsBean.book_articles.get(i));
            }
        }
        // Image loads are skipped when isDestroy(activity) reports true, but the text views below
        // are still set.
        if (!isDestroy(activity)) {
            //封面
            Glide.with(activity).load(data.book_cover)
                    .apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                    .into(ivPlayerCover);
            //图片
            Glide.with(activity).load(data.book_cover)
                    .apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                    .into(ivBookImg);
        }
        //标题
        tvBookName.setText(data.book_name);
        tvShareNum.setText(data.share_num + "人订阅");
        tvArticleCount.setText(data.article_count + "集");
        // A fav_info of 0 selects the first label; any other value selects the second.
        if (data.fav_info == 0) {
            tvSubscribe.setText("已订阅");
        } else {
            tvSubscribe.setText("免费订阅");
        }
        //收藏
        for (int i = 0; i < data.book_articles.size(); i++) {
            if (article_id == data.book_articles.get(i).id) {
                //收藏状态
                if (data.book_articles.get(i).fav_info == 0) {
                    ivPlayerCollect.setImageResource(R.drawable.icon_player_book_collected);
                } else {
                    ivPlayerCollect.setImageResource(R.drawable.icon_player_book_uncollected);
                }
            }
        }
    }

    /**
     * Serves pages and titles straight from mFragments and mTitles, so both must hold the same
     * number of entries.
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

    /**
     * One handler for all ten clickable views, switching on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_player_collect, R.id.iv_player_share, R.id.iv_player_zhangjie, R.id.iv_player_last,
            R.id.iv_player_next, R.id.iv_player_play, R.id.ll_dingshi_close, R.id.tv_subscribe, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_player_collect:
                // Favorite, subscribe and send require a login; without one, the login screen
                // opens and no request is sent.
                if (UIUtils.isLogin(activity)) {
                    requestBookFav();
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.iv_player_last: //上一首
                // An end-of-track timer (isFixedTime false) is stopped and its countdown hidden
                // because the track is about to change; a fixed-minute timer keeps running.
                if (QuitTimer.get() != null) {
                    if (!QuitTimer.get().isFixedTime) {
                        QuitTimer.get().isTimerStart = false;
                        QuitTimer.get().stop();
                        tvStopTime.setVisibility(View.INVISIBLE);
                    }
                }
                AudioPlayer.get().prev();
                break;
            case R.id.iv_player_next: //下一首
                if (QuitTimer.get() != null) {
                    if (!QuitTimer.get().isFixedTime) {
                        QuitTimer.get().isTimerStart = false;
                        QuitTimer.get().stop();
                        tvStopTime.setVisibility(View.INVISIBLE);
                    }
                }
                AudioPlayer.get().next();
                break;
            case R.id.iv_player_play:
                requestPlaylog();
                // An end-of-track timer follows playback: pausing stops it and resuming restarts
                // it with the remaining time, for example duration 300000 and playtime 120 give
                // 180000. The check runs before playPause, so isPlaying still reflects the state
                // before the toggle. The play log is also sent before the toggle, with the current
                // playtime.
                if (QuitTimer.get().isTimerStart && !QuitTimer.get().isFixedTime) {
                    if (AudioPlayer.get().isPlaying()) {
                        QuitTimer.get().stop();
                    } else {
                        startTimer(true, 0, duration - playtime * 1000);
                    }
                }
                AudioPlayer.get().playPause();
                break;
            case R.id.iv_player_share: //分享
                // Share info is fetched only when book_id is non-empty; the sheet itself opens
                // later, from the handler.
                if (!TextUtils.isEmpty(book_id)) {
                    requestShareinfo();
                }
                break;
            case R.id.iv_player_zhangjie: //章节列表
                // The chapter list is not offered while Constants.isPlayLocalAudio is true.
                if (!Constants.isPlayLocalAudio) {
                    initChapterView();
                }
                break;
            case R.id.ll_dingshi_close:
                initTimedClose();
                break;
            case R.id.tv_subscribe:
                if (UIUtils.isLogin(activity)) {
                    requestBookSubscribe();
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.tv_send:
                if (UIUtils.isLogin(activity)) {
                    // Empty input shows a prompt instead of posting; otherwise the keyboard is
                    // hidden and the text is handed to the comment fragment.
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        hideKeyBroad();//隐藏软键盘
                        //发布评论
                        commentFragment.requestBookComment(editText.getText().toString());
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请先编辑评论");
                    }
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

    /*
     * 章节列表弹窗
     */
    private void initChapterView() {
        // Builds a new bottom dialog on every open, sized to 3/5 of the screen height; a 1920 px
        // screen gives 1152 px.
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

        ImageView iv_sort_book = (ImageView) view.findViewById(R.id.iv_sort_book);//正倒序
        TextView tv_sort_book = (TextView) view.findViewById(R.id.tv_sort_book);

        //设置正倒序排列
        if (!isSortBook) { //正序
            iv_sort_book.setImageResource(R.drawable.icon_sort_rev);
            tv_sort_book.setText("倒序");
            Collections.sort(articlesList);
        } else {
            iv_sort_book.setImageResource(R.drawable.icon_sort_pos);
            tv_sort_book.setText("正序");
            Collections.sort(articlesList, Collections.reverseOrder());
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//给RecyclerView设置布局管理器
        chapterAdapter = new PlayerChapterListAdapter(this, articlesList, chapterIndex);
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter chapterAdapter, View view, int i) {
                chapterDialog.dismiss();
                // i is the position in the currently sorted list. The article at that position
                // supplies section_index, which is matched against each music entry's chapter
                // index. Every match is passed to addAndPlay, since the loop does not stop at the
                // first one.
                PlayerDetailNewActivity.this.chapterAdapter.updateChapterIndex(i);
                //更新音乐内容
                for (int j = 0; j < AudioPlayer.get().getMusicList().size(); j++) {
                    if (AudioPlayer.get().getMusicList().get(j).getChapterIndex() == articlesList.get(i).section_index) {
                        AudioPlayer.get().addAndPlay(AudioPlayer.get().getMusicList().get(j));
                    }
                }
            }
        });

        view.findViewById(R.id.ll_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置正倒序排列
                if (!isSortBook) {
                    iv_sort_book.setImageResource(R.drawable.icon_sort_pos);
                    tv_sort_book.setText("正序");
                    Collections.sort(articlesList, Collections.reverseOrder());
                } else {
                    iv_sort_book.setImageResource(R.drawable.icon_sort_rev);
                    tv_sort_book.setText("倒序");
                    Collections.sort(articlesList);
                }
                // The branch above applies the opposite of the current order before the flag
                // flips, so isSortBook always names the order now on screen and is kept for the
                // next time the dialog opens.
                isSortBook = !isSortBook;
                // Scrolls back to the top because the sort may have moved every item.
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

    /*
     * 定时关闭
     */
    private void initTimedClose() {
        // If the picker never reports a selection, timedCloseMinute stays 0 and confirming starts
        // the end-of-track timer.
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
        // Each pick overwrites both the label and the minute count; on confirm, a minute count of
        // 0 means stop at the end of the current track.
        pickerView.setItems(TimerCloseData.getTimerCloseData(activity), data -> {
            timedCloseText = data.text;
            timedCloseMinute = data.minute;
        });

        //Default selection
        pickerView.setSelectedItemPosition(0);

        // Set typeface
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "SpaceMono-Regular.ttf");
        pickerView.setTypeface(typeface);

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
                // 0 minutes stops at the end of the current track, timed from duration - playtime
                // * 1000; any other value stops after that many minutes.
                if (timedCloseMinute == 0) {
                    startTimer(true, 0, duration - playtime * 1000);
                } else {
                    startTimer(false, timedCloseMinute, 0);
                }
            }
        });
    }

    /**
     * Sets isFixedTime before starting, so onViewClicked, onStopTrackingTouch and onTimer can tell
     * the two modes apart. Fixed mode converts minutes to milliseconds: 30 gives 30 * 60 * 1000 =
     * 1800000.
     */
    private void startTimer(boolean isCurrentSongStop, int minute, long currentSongRemain) {
        if (!isCurrentSongStop) { // N分钟后停止
            QuitTimer.get().isFixedTime = true;
            QuitTimer.get().start(minute * 60 * 1000);
        } else { // 歌曲播放完停止
            QuitTimer.get().isFixedTime = false;
            QuitTimer.get().start(currentSongRemain);
        }
    }

    @Override
    public void onTimer(long remain) {
        // A non-zero remain shows the countdown as mm:ss. Zero stops the timer, hides the
        // countdown and pauses playback if it is still playing.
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

    /***********************************************
     * 播放处理
     *************************************************/
    private void onChangeImpl(Music music) {
        MyLogger.i("onChangeImpl", "music---" + JSON.toJSONString(music));
        // A null track leaves the screen and the article fields unchanged.
        if (music == null) {
            return;
        }
        article_id = music.getChapterId();
        chapterIndex = music.getChapterIndex();

        tvSectionTitle.setText(music.getChapterName());

        // playtime is reset to 0 before the play log below, so the log for a new track is sent
        // with play_time 0, while the seek bar shows the player's current position.
        playtime = 0;
        duration = music.getDuration();
        sbProgress.setMax((int) music.getDuration());
        sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
        sbProgress.setSecondaryProgress(0);
        mLastProgress = 0;
        tvCurrentTime.setText(R.string.play_time_start);
        tvTotalTime.setText(UIUtils.formatTime(music.getDuration()));

        // Preparing counts as playing, so the button is already selected while a track loads.
        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
            ivPlayerPlay.setSelected(true);
        } else {
            ivPlayerPlay.setSelected(false);
        }
        requestPlaylog();
        // Posts a RefreshBookInfoEvent carrying the new track for any EventBus subscriber.
        EventBus.getDefault().post(new RefreshBookInfoEvent(true, music));
    }

    /*
     * 进度条
     */
    private boolean isDraggingProgress;
    /**
     * mLastProgress is the seek bar value at the last time-text update; isDraggingProgress is true
     * between touch start and touch stop.
     */
    private int mLastProgress;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbProgress) {
            // Updates only when progress has moved at least SECOND_IN_MILLIS (1000) since the last
            // update: from 0, a progress of 999 is ignored and 1000 updates. This applies to both
            // user drags and player updates.
            if (Math.abs(progress - mLastProgress) >= DateUtils.SECOND_IN_MILLIS) {
                tvCurrentTime.setText(UIUtils.formatTime(progress));
                mLastProgress = progress;
                // playtime is obtained by parsing the formatted time text back, so it keeps only
                // what that text shows, as the seconds the timer arithmetic multiplies by 1000.
                playtime = UIUtils.durationToSecond(UIUtils.formatTime(progress));
                MyLogger.i("onProgressChanged", "duration---" + duration + "---playtime---" + playtime);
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
            // Seeking is allowed only while playing or paused; otherwise the thumb snaps back to
            // 0. An end-of-track timer restarts only while playing, using the playtime last set in
            // onProgressChanged for the dragged position.
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                int progress = seekBar.getProgress();
                MyLogger.i("onProgressChanged", "progress---" + progress + "---playtime---" + playtime);
                if (QuitTimer.get().isTimerStart && !QuitTimer.get().isFixedTime) {
                    if (AudioPlayer.get().isPlaying()) {
                        startTimer(true, 0, duration - playtime * 1000);
                    }
                }
                AudioPlayer.get().seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    /**************************************
     * AudioPlayer参数回调
     ***********************************************/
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
        // Player progress is ignored during a drag so that it does not pull the thumb away from
        // the user's finger.
        if (!isDraggingProgress) {
            sbProgress.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Secondary progress is the buffered share of max: max 300000 at 40 percent gives 120000.
        // A percent of 0 leaves it untouched.
        if (percent > 0) {
            sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
        }
    }

    //设置评论数
    public void setPageTitle(int comment_num) {
        // notifyDataSetChanged makes the ViewPager ask for titles again, and the TabLayout tied to
        // it by setupWithViewPager relabels its tabs.
        mTitles[1] = "评论(" + comment_num + ")";
        mAdapter.notifyDataSetChanged();
    }


    /***********************************************
     * 专辑内容分享
     *************************************************/
    private void initShareDialog() {
        // Opened only from the handler after a share info reply, so resultBean is already set
        // before any button here is used.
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

        view.findViewById(R.id.ll_share_wx).setOnClickListener(clickListener);//微信
        view.findViewById(R.id.ll_share_pengyouquan).setOnClickListener(clickListener);//朋友圈
        view.findViewById(R.id.ll_share_weibo).setOnClickListener(clickListener);//微博
        view.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    /**
     * Every button, including cancel, closes the dialog after any share has started.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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

    private void setShareAuthorization(SHARE_MEDIA shareMedia) {
        // The first two targets need the app with that package installed; without it, a toast is
        // shown and nothing is shared.
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) { //微信未安装
            if (!UIUtils.hasApp(activity, "com.tencent.mm")) {
                TXToastUtil.getInstatnce().showMessage("请安装微信客户端");
                return;
            }
        }
        ShareUtils.shareWeb(activity, resultBean.book_url, resultBean.book_name, resultBean.book_outline, resultBean.book_cover, shareMedia);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to UMShareAPI so the share SDK can finish the share flow it started.
        super.onActivityResult(requestCode, resultCode, data);
        //分享结果回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Sends a final play log, then detaches this activity from AudioPlayer and QuitTimer so
        // their callbacks no longer reach the views of a destroyed screen.
        requestPlaylog();
        AudioPlayer.get().removeOnPlayEventListener(this);
        QuitTimer.get().setOnTimerListener(null);
        super.onDestroy();
    }
}
