/*
 * Builds the home screen: a text news ticker, an image banner, a live-status strip, one featured
 * book with a preview audio player, and a three-column book grid. Loading is a chain of
 * asynchronous requests that all report back through the single handler, keyed by the what code
 * each request passes to HttpManager. initData asks for the anchor id, and that reply triggers the
 * news, banner, featured-book and book-list requests. updateView separately checks for a live
 * stream and, when one is listed, asks for its room status. Every request shows the shared
 * progress dialog and every reply dismisses it, while the featured book's audio is playable only
 * once mediaPrepared turns true.
 */
package com.dradera.cier.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.activity.AnchorInfoActivity;
import com.dradera.cier.activity.BookInfoActivity;
import com.dradera.cier.activity.CollectionToBuyActivity;
import com.dradera.cier.activity.LabelSearchBookActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.MoreBookActivity;
import com.dradera.cier.activity.NewsDetailActivity;
import com.dradera.cier.activity.WebViewActivity;
import com.dradera.cier.adapter.AnchorHomeBookAdapter;
import com.dradera.cier.adapter.HomeAnchorBannerAdapter;
import com.dradera.cier.bean.AnchorBookData;
import com.dradera.cier.bean.AnchorNewBookData;
import com.dradera.cier.bean.AnchorNewsData;
import com.dradera.cier.bean.CIERBannerData;
import com.dradera.cier.bean.GetAnchorIdData;
import com.dradera.cier.bean.IndexLivingData;
import com.dradera.cier.bean.LiveroomInfoData;
import com.dradera.cier.event.LoginEvent;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.textBanner.ITextBannerItemClickListener;
import com.dradera.cier.widget.textBanner.TextBannerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    /**
     * Filled in by HomeFragment$$ViewBinder from the layout and set back to null on unbind; the
     * methods below use them without null checks.
     */
    LinearLayout llLiveStatus;
    TextBannerView tvHomeNews;
    BGABanner banner;
    ImageView ivBookCover;
    ImageView ivBookPlay;
    TextView tvBookName;
    TextView tvBookDescription;
    TextView tvSubscribeNum;
    RecyclerView rcAnchorBook;

    /**
     * Sent with the POST requests. initData replaces them from the cached login only when the user
     * is logged in; otherwise they keep these initial values.
     */
    private String user_id = "0";
    private String apptoken = "";
    /**
     * Used to build the news, featured-book, book-list and more-books requests. The code-50 reply
     * overwrites it before the first three are sent.
     */
    private String anchor_id = "1772";
    /**
     * Backing list for the banner; click handling indexes it by banner position, so it has to
     * match the data last given to the banner.
     */
    private List<CIERBannerData.ResultBean> bannerList = new ArrayList<>();
    /**
     * The same list instance is handed to AnchorHomeBookAdapter, so the handler refills it in
     * place and notifies the adapter rather than replacing it.
     */
    private List<AnchorBookData.ResultsBean> anchorBookList = new ArrayList<>();
    private AnchorHomeBookAdapter anchorHomeBookAdapter;
    /**
     * Plays the featured book's audio; it is recreated in initData and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * First entry of the live-status reply; its live_id builds the room-info URL.
     */
    private IndexLivingData.ResultBean livingData;
    private HomeAnchorBannerAdapter anchorBannerAdapter;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(LoginEvent message) {
        if (message != null) {
            initData();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        initAnchorBannerView();
        initAnchorBookRecyclerView();
    }

    @Override
    protected void initData() {
        // A login event can run this again, so any earlier player is released before a new one is
        // made. mediaPrepared is reset because the new player has no source yet. The user fields
        // are read before the anchor-id request starts the loading chain.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPrepared = false;
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }

        requestIndexAnchorid();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MyLogger.i("setUserVisibleHint","--首页--"+"setUserVisibleHint----"+isVisibleToUser);
        // Only the hidden case is handled: playback is paused and the button unselected, but
        // becoming visible again does not resume it.
        if(!isVisibleToUser){
            if(mediaPlayer !=null && mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                    ivBookPlay.setSelected(false);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MyLogger.i("HomeTAG", "--" + "Recommend" + "--onPause----");
        // Same pause as when the fragment is hidden, so the preview stops while the fragment is
        // paused.
        if(mediaPlayer !=null && mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                ivBookPlay.setSelected(false);
        }
    }

    @Override
    protected void updateView() {
        //开启文字轮播
        tvHomeNews.startViewAnimator();
        // The live-status check runs on each updateView call, separate from the anchor-id chain
        // started in initData.
        requestIndexLiving();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止文字轮播
        tvHomeNews.stopViewAnimator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled after release so that the pause checks and the play click skip it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPrepared = false;
    }

    /**
     * 初始化banner
     */
    private void initAnchorBannerView() {
        anchorBannerAdapter = new HomeAnchorBannerAdapter();
        banner.setAdapter(anchorBannerAdapter);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The type string is first mapped to a number, and the second switch picks the
                // screen. A type not listed leaves -1, which matches no case, so the click does
                // nothing.
                int itemType = -1;
                String type = bannerList.get(position).type;
                switch (type){
                    case "book":
                        itemType = 0;
                        break;
                    case "userlink":
                        itemType = 1;
                        break;
                    case "link":
                        itemType = 2;
                        break;
                    case "tag":
                        itemType = 3;
                        break;
                    case "compilation":
                        itemType = 4;
                        break;
                    case "player":
                        itemType = 5;
                        break;
                }
                switch (itemType) {
                    case 0://type为book，点击跳转书籍详情界面
                        startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", bannerList.get(position).type_id));
                        break;
                    case 1://type为userlink，点击跳转网页界面 先判断是否登录
                        // For userlink the user id is appended directly to the link, so a
                        // logged-out user is sent to login instead.
                        if (UIUtils.isLogin(activity)) {
                            String userid= UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
                            startActivity(new Intent(activity, WebViewActivity.class).putExtra("title", bannerList.get(position).title).putExtra("loadUrl", bannerList.get(position).link+userid));
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;
                    case 2://type为link,点击跳转网页界面
                        startActivity(new Intent(activity, WebViewActivity.class).putExtra("title",bannerList.get(position).title).putExtra("loadUrl",bannerList.get(position).link));
                        break;
                    case 3://type为tag,点击跳转分类列表界面
                        startActivity(new Intent(activity, LabelSearchBookActivity.class).putExtra("channelId",bannerList.get(position).type_id).putExtra("name",bannerList.get(position).title));
                        break;
                    case 4: //type为compilation
                        // compilation_id is passed as an int, so type_id must be numeric text here
                        // or Integer.parseInt throws.
                        startActivity(new Intent(activity, CollectionToBuyActivity.class).putExtra("compilation_id", Integer.parseInt(bannerList.get(position).type_id)));
                        break;
                    case 5://type为player,点击跳转播音员详情界面(anchor)
                        startActivity(new Intent(activity, AnchorInfoActivity.class).putExtra("anchor_id", bannerList.get(position).type_id).putExtra("isPlayerCome", false));
                        break;
                }
            }
        });
    }

    /**
     * 为列表添加点击事件
     */
    private void initAnchorBookRecyclerView() {
        // Three columns, with nested scrolling off so the grid moves with its scrolling parent
        // rather than on its own.
        rcAnchorBook.setLayoutManager(new GridLayoutManager(activity, 3));
        anchorHomeBookAdapter = new AnchorHomeBookAdapter(activity, anchorBookList);
        rcAnchorBook.setNestedScrollingEnabled(false);
        rcAnchorBook.setAdapter(anchorHomeBookAdapter);
        anchorHomeBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes anchorBookList directly, which lines up because the adapter was
                // built on that same list.
                startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", anchorBookList.get(position).book_id));
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the fragment. Each message carries the what
     * code given by one of the request methods below and the raw response text in obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply dismisses the dialog, even while other requests from the same chain are
            // still pending.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 129: //查看是否正在直播
                    MyLogger.i("REQUEST_APP_INDEX_LIVING", "response--" + response);
                    IndexLivingData livingData2 = gson.fromJson(response, IndexLivingData.class);
                    // Only the first listed stream is used; whether the strip shows is decided
                    // later by the code-67 room reply. An empty list hides the strip at once.
                    if (livingData2.code == 200) {
                        if (!UIUtils.isNullOrEmpty(livingData2.result)) {
                            livingData = livingData2.result.get(0);
                            requestLiveroomInfo();
                        } else {
                            llLiveStatus.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 67://直播间信息
                    MyLogger.i("REQUEST_APP_LIVE_ROOM_INFO", "response--" + response);
                    LiveroomInfoData liveroomInfoData = gson.fromJson(response, LiveroomInfoData.class);
                    if (liveroomInfoData.code == 200) {
                        if (!UIUtils.isNullOrEmpty(liveroomInfoData.result)) {
                            // Status 1 shows the live strip and any other status hides it; an
                            // empty result leaves the strip as it was.
                            if (liveroomInfoData.result.status == 1) {
                                //直播未结束 显示直播状态
                                llLiveStatus.setVisibility(View.VISIBLE);
                            } else {
                                //直播已结束 隐藏直播状态
                                llLiveStatus.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case 8193://首页banner
                    MyLogger.i("REQUEST_CIER_INDEX_BANNER", "response--" + response);
                    CIERBannerData bannerData = gson.fromJson(response, CIERBannerData.class);
                    // The list is cleared before the code is checked and refilled only on 200; the
                    // banner gets new data only in that case.
                    bannerList.clear();
                    if (bannerData.errorcode == 200) {
                        bannerList.addAll(bannerData.result);
                        banner.setData(R.layout.item_banner, bannerList, null);
                    }
                    break;
                case 50://获取cier的anchor_id
                    GetAnchorIdData getAnchorIdData=gson.fromJson(response,GetAnchorIdData.class);
                    // The four follow-up requests all depend on anchor_id, so they are sent only
                    // after it is stored. Any other errorcoe ends the chain here, and those
                    // sections keep whatever they showed before.
                    if (getAnchorIdData.errorcoe == 200) {
                        anchor_id = getAnchorIdData.anchor_id;


                        //设置首页分段轮播
                        requestAnchorNews();

                        //设置首页banner数据
                        requestIndexBanner();

                        //设置首页背景布局
                        requestAnchornew();

                        //设置首页列表
                        requestAnchorBook();

                    }
                    break;
                case 13057://banner下方播放布局

                    MyLogger.i("REQUEST_FMAPP_ANCHOR_NEW", "response--" + response);
                    AnchorNewBookData anchorNewBookData=gson.fromJson(response,AnchorNewBookData.class);
                    // Kept in resultsBean because the ll_item_view click later needs its book_id.
                    if (anchorNewBookData.errorcode==200){
                        resultsBean=anchorNewBookData.results;
                        setAnchornewBook();
                    }
                    break;
                case 25://列表
                    AnchorBookData anchorBookData=gson.fromJson(response,AnchorBookData.class);
                    // The list is cleared and the adapter notified even on a non-200 code, so a
                    // failed reply leaves an empty grid.
                    anchorBookList.clear();
                    if (anchorBookData.errorcode==200){
                        anchorBookList.addAll(anchorBookData.results);
                    }
                    //刷新列表
                    anchorHomeBookAdapter.notifyDataSetChanged();
                    break;
                case 56://文字轮播
                    AnchorNewsData anchorNewsData=gson.fromJson(response,AnchorNewsData.class);
                    if (anchorNewsData.errorcode==200){
                        // The click listener is set together with the data, so news items become
                        // clickable only after a successful reply.
                        tvHomeNews.setDatas(anchorNewsData.results);
                        tvHomeNews.setItemOnClickListener(new ITextBannerItemClickListener() {
                            @Override
                            public void onItemClick(AnchorNewsData.ResultsBean item, int position) {
                                startActivity(new Intent(activity, NewsDetailActivity.class).putExtra("newsTitle",item.title).putExtra("newsId",item.news_id));
                            }
                        });
                    }
                    break;
            }

            }
        };

    /**
     * 首页主播状态
     */
    private void requestIndexLiving() {
        // Shown before the request; the handler dismisses it when the code-129 reply arrives.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/app_index_living", params, 129);
    }

    /**
     * 获取直播间信息
     */
    private void requestLiveroomInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Called only from the code-129 reply after livingData has been set, so live_id is
        // available here.
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/app_liveroom_info/" + livingData.live_id, 67);

    }

    /**
     * 获取cier的anchor_id
     */
    private void requestIndexAnchorid(){
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/cier_index_anchorid", 50);
    }

    /**
     * 首页banner数据
     */
    private void requestIndexBanner() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/cier_index_banner", 8193);

    }

    /**
     * 首页分段轮播
     */
    private void requestAnchorNews(){
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path is anchor_id followed by two fixed segments. The '/' chars join as text because
        // the left operand is already a String.
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_news/"+anchor_id+'/'+0+'/'+99999, 56);
    }

    /**
     * 首页背景布局
     */
     private void requestAnchornew(){
         DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
         Map<String, Object> params = new HashMap<>();
         params.put("user_id", user_id);
         params.put("apptoken", apptoken);
         params.put("anchor_id", anchor_id);
         HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_anchor_new", params, 13057);
     }

    /**
     * 首页列表
     */
    private void requestAnchorBook(){
        // Same POST parameters as the featured-book request; the code-25 reply refills
        // anchorBookList.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("anchor_id", anchor_id);
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_anchorbook6", params, 25);
    }

    /**
     * Featured book from the latest code-13057 reply; it stays null until then, which the
     * ll_item_view click checks.
     */
    private AnchorNewBookData.ResultsBean resultsBean;

    /**
     * True once the current source of mediaPlayer has finished preparing.
     */
    private boolean mediaPrepared = false;

    /**
     *设置首页背景布局
     */
    private void setAnchornewBook(){

        //封面
        Glide.with(activity).load(resultsBean.book_img).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5)).into(ivBookCover);
        //名字
        tvBookName.setText(resultsBean.book_name);
        //描述
        tvBookDescription.setText(resultsBean.book_outline);
        //订阅数
        tvSubscribeNum.setText(resultsBean.fav_num+" 订阅");

        // MediaPlayer accepts setDataSource only in the idle state, so the player is reset first.
        // Without the reset, a second featured-book reply would fail on the already prepared
        // player.
        try {
            mediaPrepared = false;
            mediaPlayer.reset();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Until this runs, taps on the play button are ignored.
                    mediaPrepared = true;
                }
            });
            mediaPlayer.setDataSource(resultsBean.audio);
            // Preparation runs in the background, and onPrepared marks the audio ready to start.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Right after reset the player is not playing, so this normally leaves the button
        // unselected.
        if(!mediaPlayer.isPlaying()){
            ivBookPlay.setSelected(false);
        }else {
            ivBookPlay.setSelected(true);
        }

    }

    /**
     * 播放按钮、更多、播放布局的点击处理
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_book_play:
                // Taps before preparation finishes, or after onDestroy has nulled the player, do
                // nothing.
                if (mediaPlayer != null && mediaPrepared) {
                    // A track already playing in AudioPlayer is toggled off first, so the two
                    // players don't sound at once.
                    if(AudioPlayer.get().isPlaying()){
                        AudioPlayer.get().playPause();
                    }
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        ivBookPlay.setSelected(true);
                    } else {
                        mediaPlayer.pause();
                        ivBookPlay.setSelected(false);
                    }
                }
                break;
            case R.id.iv_more_book:
                // Passes the current anchor_id, which is still the initial value until the code-50
                // reply replaces it.
                startActivity(new Intent(activity, MoreBookActivity.class).putExtra("anchor_id",anchor_id));
                break;
            case R.id.ll_item_view:
                // Opens the featured book only after a featured-book reply has arrived and only if
                // that reply carries a book_id.
                if (!UIUtils.isNullOrEmpty(resultsBean)){
                    if (!UIUtils.isNullOrEmpty(resultsBean.book_id)){
                        startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id",resultsBean.book_id));
                    }
                }
                break;
        }
    }
}
