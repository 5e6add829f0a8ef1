/*
 * Shows an album's chapter list, lets the user jump through twenty-chapter ranges, play or
 * download a chapter, and buy locked chapters with a fenbei balance. Album data arrives as an
 * EventBus event that fills both the chapter list and the range grid. Purchasing takes two steps:
 * requestFenbei fetches the balance to the shared Handler as code 16, which opens the per-chapter
 * or whole-book dialog by pricetype. The dialog's buy button then posts a purchase as code 23 or
 * 24, and success posts a RefreshAlbumEvent. selectPos, fenbeiBalance and the two id lists carry
 * state between these steps.
 */
package com.dradera.cier.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.exception.DbException;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.dradera.cier.CIERApplication;
import com.dradera.cier.R;
import com.dradera.cier.activity.AlbumDetailActivity;
import com.dradera.cier.activity.BatchLoadActivity;
import com.dradera.cier.activity.BreadRechargeActivity;
import com.dradera.cier.activity.DownLoadActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.PlayAlbumActivity;
import com.dradera.cier.adapter.AlbumPosAdapter;
import com.dradera.cier.adapter.AlbumWorkOutsAdapter;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.bean.BuyBookBean;
import com.dradera.cier.bean.LoadChapterBean;
import com.dradera.cier.bean.Music;
import com.dradera.cier.bean.PosDataBean;
import com.dradera.cier.bean.UserFenBeiBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.RefreshAlbumEvent;
import com.dradera.cier.executor.PlayOnlineMusic;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.listener.OnRecyclerViewClickListener;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.storage.database.GreenDaoManager;
import com.dradera.cier.storage.database.bean.DownLoadBean;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.DoubleCompare;
import com.dradera.cier.utils.FileUtils;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.NetworkUtils;
import com.dradera.cier.utils.PlayAlbumUtils;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumWorksFragment extends BaseFragment implements OnRecyclerViewClickListener {
    ImageView ivPlay;
    TextView tvPlay;
    LinearLayout llPlayAll;
    ImageView ivDownload;
    LinearLayout llPosIndex;
    TextView tvArticleCount;
    ImageView ivUp;
    RecyclerView selectPoiView;
    RecyclerView recyclerView;
    /**
     * Set by a cast in initView and used only to call setExpanded(false) when the range grid
     * opens.
     */
    private AlbumDetailActivity detailActivity;
    private AlbumWorkOutsAdapter workOutsAdapter;
    private AlbumPosAdapter albumPosAdapter;
    /**
     * Backing list shared with workOutsAdapter; it is cleared and refilled in place and never
     * replaced, so the adapter keeps the same instance.
     */
    private List<AlbumDetailBean.BookInfoBean.BookArticlesBean> bookArticlesBeans = new ArrayList<>();
    private AlbumDetailBean.BookInfoBean bookInfoBean;
    private int book_id;
    /**
     * True while the range grid is showing instead of the chapter list; the ll_pos_index click
     * toggles it, and a range pick or setPosViewGone resets it.
     */
    private boolean isClickPos;
    private List<PosDataBean> posDataBeans = new ArrayList<>();
    private TUIKitDialog tuiKitDialog;
    /**
     * Adapter position of the chapter whose pay icon was tapped, kept until the balance response
     * opens the chapter dialog for it.
     */
    private int selectPos;
    private Dialog buyChapterDialog, buyFullDialog;
    private TextView tv_current_index, tv_total_index, tv_price, tv_balance, tv_btn_1, tv_btn_2, tv_btn_3;
    /**
     * Id of the chapter the per-chapter dialog starts from; it is also the article id sent by
     * requestBuyarticle.
     */
    private int article_id;

    /**
     * Runs on the main thread because it updates views. Each event replaces the chapter list and
     * rebuilds the range grid, with only the first range checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(AlbumDetailBean.BookInfoBean bookInfoBean) {
        MyLogger.i("onRecvNativeMessage", "Works---" + JSON.toJSONString(this.bookInfoBean));
        this.bookInfoBean = bookInfoBean;
        if (this.bookInfoBean != null) {
            book_id = this.bookInfoBean.getBook_id();
            tvArticleCount.setText("共" + this.bookInfoBean.getArticle_count() + "集");
            bookArticlesBeans.clear();
            bookArticlesBeans.addAll(this.bookInfoBean.getBook_articles());
            workOutsAdapter.notifyDataSetChanged();
            posDataBeans.clear();
            // sortList is given the chapter count and 20; each label it returns is split on " ~ "
            // below.
            List<String> stringList = UIUtils.sortList(this.bookInfoBean.getBook_articles().size(), 20);
            for (int i = 0; i < stringList.size(); i++) {
                PosDataBean posDataBean = new PosDataBean();
                if (i == 0) {
                    posDataBean.setChecked(true);
                } else {
                    posDataBean.setChecked(false);
                }
                posDataBean.setIndexSection(stringList.get(i));
                // The label's first number is one-based, so subtracting one gives the list
                // position to scroll to, e.g. "21 ~ 40" gives 20. A label without a leading
                // integer makes parseInt throw.
                posDataBean.setOneIndex(Integer.parseInt(stringList.get(i).split(" ~ ")[0]) - 1);
                posDataBeans.add(posDataBean);
            }
            MyLogger.i("posDataBeans", "posDataBeans---" + JSON.toJSONString(posDataBeans));
            albumPosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_works;
    }

    @Override
    protected void initView(View view) {
        // The cast assumes the host is AlbumDetailActivity; any other host throws
        // ClassCastException here.
        detailActivity = (AlbumDetailActivity) activity;
        initRecyclerView();
        initPosView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        workOutsAdapter = new AlbumWorkOutsAdapter(activity, bookArticlesBeans);
        recyclerView.setAdapter(workOutsAdapter);
        // Row taps come back through onItemViewClick and pay-icon taps through onChildViewClick.
        workOutsAdapter.setListener(this);
    }

    private void initPosView() {
        // Four range labels per row.
        selectPoiView.setLayoutManager(new GridLayoutManager(activity, 4));
        albumPosAdapter = new AlbumPosAdapter(activity, posDataBeans);
        selectPoiView.setAdapter(albumPosAdapter);
        albumPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a range checks it, then restores the same state as the closing branch of
                // the ll_pos_index toggle, including isClickPos = false, and scrolls to the
                // range's first chapter.
                albumPosAdapter.updateStatus(position, true);
                isClickPos = false;
                selectPoiView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                llPosIndex.setBackgroundResource(R.color.cF6F6F6);
                recyclerView.scrollToPosition(posDataBeans.get(position).getOneIndex());
            }
        });
    }

    /**
     * 播放全部、去批量下载页面、切换选集列表
     */
    public void onViewClicked(View view) {
        // Dispatches by view id; the binder routes all three clickable views here.
        switch (view.getId()) {
            case R.id.ll_play_all:
                // Play all starts from the first entry of AudioPlayer's current music list; an
                // empty list makes get(0) throw.
                PlayAlbumUtils.getInstatnce().playAlbum(AudioPlayer.get().getMusicList().get(0));
                startActivity(new Intent(activity, PlayAlbumActivity.class).putExtra("book_id", bookInfoBean.getBook_id()));
                Constants.isPlayLocalAudio = false;
                break;
            case R.id.iv_download:
                if (UIUtils.isLogin(activity)) {
                    // Only chapters whose pay_status is anything other than "unpay" are offered
                    // for batch download; this local list shadows the field of the same name.
                    List<AlbumDetailBean.BookInfoBean.BookArticlesBean> bookArticlesBeans = new ArrayList<>();
                    for (int i = 0; i < bookInfoBean.getBook_articles().size(); i++) {
                        if (!TextUtils.equals(bookInfoBean.getBook_articles().get(i).getPay_status(), "unpay")) {
                            bookArticlesBeans.add(bookInfoBean.getBook_articles().get(i));
                        }
                    }
                    startActivity(new Intent(activity, BatchLoadActivity.class).putExtra("book_id", bookInfoBean.getBook_id()).putExtra("book_cover", bookInfoBean.getBook_cover()).putExtra("albumName", bookInfoBean.getBook_name()).putExtra("BookArticlesBean", (Serializable) bookArticlesBeans));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_pos_index:
                // Opening collapses the parent's header, swaps the list for the grid and
                // highlights the toggle; the else branch undoes the swap but does not re-expand
                // the header.
                if (!isClickPos) {
                    detailActivity.setExpanded(false);
                    recyclerView.setVisibility(View.GONE);
                    selectPoiView.setVisibility(View.VISIBLE);
                    llPosIndex.setBackgroundResource(R.drawable.shape_button_pos_index);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    selectPoiView.setVisibility(View.GONE);
                    llPosIndex.setBackgroundResource(R.color.cF6F6F6);
                }
                // Flipped after either branch, so the next click takes the other branch.
                isClickPos = !isClickPos;
                break;
        }
    }

    /**
     * Nothing is loaded here; chapter data comes only from onRecvNativeMessage.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onItemViewClick(int position) {
        // Only chapters not marked "unpay" play, and the row is marked through updateStatus before
        // the asynchronous load starts; a null pay_status would throw on equals.
        if (!bookArticlesBeans.get(position).getPay_status().equals("unpay")) {
            workOutsAdapter.updateStatus(position, true);
            playOnLineMusic(bookArticlesBeans.get(position));
        } else {
            TXToastUtil.getInstatnce().showMessage("请先购买");
        }
    }

    @Override
    public void onChildViewClick(int position, int viewType) {
        // viewType holds the id of the tapped child view, so the cases are view ids rather than
        // adapter view types.
        switch (viewType) {
            case R.id.iv_pay_status:
                // Saved for the balance response, which arrives later on the Handler and opens the
                // dialog for this position.
                selectPos = position;
                if (UIUtils.isLogin(activity)) {
                    if (bookArticlesBeans.get(position).getPay_status().equals("unpay")) {
                        // An unpaid chapter starts the purchase flow, whose first step only
                        // fetches the balance; a paid chapter is queued for download.
                        requestFenbei();
                    } else {
                        downLoadAudio(bookArticlesBeans.get(position));
                    }
                } else {
                    TXToastUtil.getInstatnce().showMessage("请先登录");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

    private void downLoadAudio(AlbumDetailBean.BookInfoBean.BookArticlesBean bookArticlesBean) {
        // On mobile data the user must confirm in a dialog before anything is queued; with no
        // network nothing is queued.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (NetworkUtils.isActiveNetworkMobile(activity)) {
                // A new dialog replaces the field on each call, and the button listeners dismiss
                // whatever the field holds when tapped.
                tuiKitDialog = new TUIKitDialog(activity);
                tuiKitDialog.builder().setCancelable(true).setCancelOutside(true).setTitle("当前处于移动网络，下载将消耗较多流量，是否继续下载？").setDialogWidth(0.75f).setPositiveButton("继续下载",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tuiKitDialog.dismiss();
                                toMyDownLoadView(bookArticlesBean);
                            }
                        }).setNegativeButton("取消下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tuiKitDialog.dismiss();
                    }
                }).show();
            } else {
                toMyDownLoadView(bookArticlesBean);
            }
        } else {
            TXToastUtil.getInstatnce().showMessage("网络不可用");
        }
    }

    private void toMyDownLoadView(AlbumDetailBean.BookInfoBean.BookArticlesBean bookArticlesBean) {
        // Both the book name and the file name come from album data, so the directory and the full
        // file path are each resolved and must lie inside AUDIO_DIR, or the download is refused; a
        // name containing ".." that climbs out is rejected.
        String albumDir = Constants.AUDIO_DIR + bookInfoBean.getBook_name() + "/";
        String mp3FileName = FileUtils.getMp3FileName(bookArticlesBean.getSection_title());
        if (!isInsideAudioDir(albumDir) || !isInsideAudioDir(albumDir + mp3FileName)) {
            TXToastUtil.getInstatnce().showMessage("下载失败");
            return;
        }
        String audioPath = FileUtils.mkdirs(albumDir) + mp3FileName;
        try {
            LoadChapterBean loadChapterBean = new LoadChapterBean();
            loadChapterBean.setAudioId(bookArticlesBean.getId());
            loadChapterBean.setAudioName(bookArticlesBean.getSection_title());
            // The audio path stored in the bean is the remote audio value; the local target path
            // goes separately to addNewDownload.
            loadChapterBean.setAudioPath(bookArticlesBean.getAudio());
            loadChapterBean.setAudioIndex(bookArticlesBean.getSection_index());
            loadChapterBean.setAudioDuration(bookArticlesBean.getDuration());
            loadChapterBean.setAudioDurationtime(bookArticlesBean.getDurationtime());
            loadChapterBean.setAudioFilesize(bookArticlesBean.getFilesize());
            loadChapterBean.setIsLoad(false);
            // Queues the download; a DbException ends the flow before the GreenDao record and the
            // navigation below.
            CIERApplication.downloadManager.addNewDownload(book_id, bookInfoBean.getBook_name(), bookInfoBean.getBook_cover(), loadChapterBean, audioPath, true, true, null);
        } catch (DbException e) {
            e.printStackTrace();
            TXToastUtil.getInstatnce().showMessage("下载失败");
            return;
        }
        // The album is recorded in the GreenDao download table only after queueing succeeded;
        // book_id passes through a String to become a Long.
        GreenDaoManager.getInstance().insertDownLoadBean(new DownLoadBean(Long.valueOf(String.valueOf(book_id)), bookInfoBean.getBook_name(), bookInfoBean.getBook_cover()));
        startActivity(new Intent(activity, DownLoadActivity.class).putExtra("book_id",book_id).putExtra("book_cover",bookInfoBean.getBook_cover()));
        TXToastUtil.getInstatnce().showMessage("已添加到下载任务");
    }

    /**
     * Compares canonical paths, so ".", ".." and symbolic links are resolved first. A path equal
     * to AUDIO_DIR or under it passes; a sibling directory whose name only begins with the base
     * name fails, because the prefix check includes the separator. An IOException while resolving
     * counts as outside.
     */
    private boolean isInsideAudioDir(String path) {
        try {
            String base = new File(Constants.AUDIO_DIR).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds a Music from the album and the chapter, lets PlayOnlineMusic prepare it, and on
     * success adds it to AudioPlayer and opens the player screen; failure only shows a toast.
     */
    private void playOnLineMusic(AlbumDetailBean.BookInfoBean.BookArticlesBean bookArticlesBean) {
        Music music = new Music();
        music.setAlbumId((long) bookInfoBean.getBook_id());
        music.setAlbumName(bookInfoBean.getBook_name());
        music.setAlbumAnchor(bookInfoBean.getAnchor());
        music.setAlbumCover(bookInfoBean.getBook_cover());
        music.setType(1);
        music.setChapterId(bookArticlesBean.getId());
        music.setChapterName(bookArticlesBean.getSection_title());
        music.setAudioPath(bookArticlesBean.getAudio());
        // durationtime is multiplied by 1000, so a value of 95 is stored as 95000, i.e. seconds
        // become milliseconds.
        music.setDuration(Long.valueOf(bookArticlesBean.getDurationtime() * 1000));
        music.setChapterIndex(bookArticlesBean.getSection_index());
        music.setFilesize(bookArticlesBean.getFilesize());
        new PlayOnlineMusic(activity, music) {

            @Override
            public void onPrepare() {
            }

            @Override
            public void onExecuteSuccess(Music music) {
                MyLogger.i("onExecuteSuccess", JSON.toJSONString(music));
                AudioPlayer.get().addAndPlay(music);
                // The album id goes back from the Music's Long to int for the book_id extra.
                startActivity(new Intent(activity, PlayAlbumActivity.class).putExtra("book_id", (int) music.getAlbumId().longValue()));
                Constants.isPlayLocalAudio = false;
            }

            @Override
            public void onExecuteFail(Exception e) {
                TXToastUtil.getInstatnce().showMessage(R.string.unable_to_play);
            }
        }.execute();
    }


    /**
     * Handles InterfaceManager responses by the code passed with each request: 16 for the balance,
     * 23 and 24 for purchases. The progress dialog is dismissed for every message before the
     * switch, and the no-argument Handler runs on the looper of the thread that creates the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 16://分呗余额
                    UserFenBeiBean bean = gson.fromJson(response, UserFenBeiBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 200) {
                            // The balance is stored first because both dialogs read fenbeiBalance
                            // when they build their labels.
                            fenbeiBalance = bean.getFenbei();
                            // pricetype 1 opens the per-chapter dialog for selectPos; any other
                            // value opens the whole-book dialog.
                            if (bookInfoBean.getPricetype() == 1) {
                                initBuyChapterDialog(selectPos);
                            } else {
                                initBuyFullDialog();
                            }
                        }
                    }
                    break;
                case 23://按章购买
                // Both purchase codes share one branch; on code 200 a RefreshAlbumEvent for this
                // book goes to the default EventBus, otherwise a failure toast is shown.
                case 24://全部购买

                    BuyBookBean buyBookBean = gson.fromJson(response, BuyBookBean.class);
                    MyLogger.i("buyBookBean", "response--" + JSON.toJSONString(buyBookBean));
                    if (buyBookBean != null) {
                        if (buyBookBean.getCode() == 200) {
                            TXToastUtil.getInstatnce().showMessage("购买成功");
                            EventBus.getDefault().post(new RefreshAlbumEvent(true, bookInfoBean.getBook_id()));
                        } else {
                            TXToastUtil.getInstatnce().showMessage("购买失败");
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Last balance from a code-16 response; it stays 0 until one arrives.
     */
    private double fenbeiBalance = 0;
    /**
     * 所选章节起后10章(除已购买)，不足则取剩余全部
     */
    private List<Integer> articleIdTenList = new ArrayList<>();
    /**
     * 所有未购买
     */
    private List<Integer> articleIdAllList = new ArrayList<>();

    /**
     * Shows a bottom sheet, then derives from bookArticlesBeans the id lists it needs and fills
     * the labels. Option 1 buys the chosen chapter, option 2 the next-ten list and option 3 every
     * unpaid chapter; option 1 starts selected.
     */
    private void initBuyChapterDialog(int position) {
        buyChapterDialog = new Dialog(activity, R.style.dialog_bottom_full);
        buyChapterDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        buyChapterDialog.setCancelable(true);
        Window window = buyChapterDialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View contentView = View.inflate(activity, R.layout.layout_buy_chapter_dialog, null);
        window.setContentView(contentView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buyChapterDialog.show();

        // Recomputed on every open, so article_id and both id lists match the most recently opened
        // dialog.
        article_id = bookArticlesBeans.get(position).getId();
        MyLogger.i("initBuyChapterDialog", "position--" + position+"---article_id---"+article_id);
        // All unpaid chapter ids in list order, whether before or after the chosen one.
        articleIdAllList.clear();
        for (int i = 0; i < bookArticlesBeans.size(); i++) {
            if (bookArticlesBeans.get(i).getPay_status().equals("unpay"))
                articleIdAllList.add(bookArticlesBeans.get(i).getId());
        }
        MyLogger.i("initBuyChapterDialog", "剩余未购买---" + JSON.toJSONString(articleIdAllList)+"\n--size--"+articleIdAllList.size());
        if (articleIdAllList != null && articleIdAllList.size() > 0) {
            articleIdTenList.clear();
            // Finds the chosen id among the unpaid ids and takes it plus up to nine after it; j
            // counts the unpaid ids after index i. With 15 unpaid and the chosen one at i = 2, j =
            // 12 and subList(2, 12) gives ten ids; with 3 unpaid and i = 1, j = 1 and subList(1,
            // 3) gives two. If the chosen id is not unpaid, the list stays empty.
            for (int i = 0; i < articleIdAllList.size(); i++) {
                if (articleIdAllList.get(i) == article_id) {
                    int j = articleIdAllList.size() - 1 - i;
                    if (j >= 10) {
                        articleIdTenList.addAll(articleIdAllList.subList(i, i + 10));
                    } else {
                        articleIdTenList.addAll(articleIdAllList.subList(i, j + i + 1));
                    }
                }
            }
        }
        MyLogger.i("initBuyChapterDialog", "后10章未购买---" + JSON.toJSONString(articleIdTenList)+"\n--size--"+articleIdTenList.size());
        tv_current_index = contentView.findViewById(R.id.tv_current_index);
        tv_current_index.setText(Html.fromHtml("您将从 <font color='#FF7E18'>" + "第 " + bookArticlesBeans.get(position).getSection_index() + "章</font> 开始购买"));
        tv_total_index = contentView.findViewById(R.id.tv_total_index);
        // The dialog opens with the single-chapter price; totals for options 2 and 3 are computed
        // only when those buttons are tapped.
        tv_total_index.setText("本书共" + bookArticlesBeans.size() + "章," + bookInfoBean.getFinal_price() + "分贝/章");
        tv_price = contentView.findViewById(R.id.tv_price);
        tv_price.setText(Html.fromHtml("价格: <font color='#FF7E18'>" + bookInfoBean.getFinal_price() + "</font> 分贝"));
        tv_balance = contentView.findViewById(R.id.tv_balance);
        tv_balance.setText(Html.fromHtml("余额: <font color='#FF7E18'>" + fenbeiBalance + "</font>" + " 分贝"));
        tv_btn_1 = contentView.findViewById(R.id.tv_btn_1);
        tv_btn_1.setText("第" + bookArticlesBeans.get(position).getSection_index() + "章");
        tv_btn_1.setOnClickListener(clickListener);
        tv_btn_1.setSelected(true);
        tv_btn_2 = contentView.findViewById(R.id.tv_btn_2);
        tv_btn_2.setOnClickListener(clickListener);
        tv_btn_3 = contentView.findViewById(R.id.tv_btn_3);
        tv_btn_3.setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_buy).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_recharge).setOnClickListener(clickListener);
    }

    /**
     * Shared by both dialogs. The option buttons keep exactly one selected and show final_price
     * times the chosen list's size, e.g. a price of 3 with ten ids shows 30. tv_buy branches on
     * pricetype as the balance handler does, so the per-chapter branch reads the chapter dialog's
     * buttons and the other branch acts for the whole-book dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_btn_1:
                    tv_btn_1.setSelected(true);
                    tv_btn_2.setSelected(false);
                    tv_btn_3.setSelected(false);
                    tv_price.setText(Html.fromHtml("价格: <font color='#FF7E18'>" + bookInfoBean.getFinal_price()
                            + "</font>" + " 分贝"));
                    break;
                case R.id.tv_btn_2:
                    tv_btn_1.setSelected(false);
                    tv_btn_2.setSelected(true);
                    tv_btn_3.setSelected(false);
                    tv_price.setText(Html.fromHtml("价格: <font color='#FF7E18'>" + bookInfoBean.getFinal_price() * articleIdTenList.size()
                            + "</font>" + " 分贝"));
                    break;
                case R.id.tv_btn_3:
                    tv_btn_1.setSelected(false);
                    tv_btn_2.setSelected(false);
                    tv_btn_3.setSelected(true);
                    tv_price.setText(Html.fromHtml("价格: <font color='#FF7E18'>" + bookInfoBean.getFinal_price() * articleIdAllList.size()
                            + "</font>" + " 分贝"));
                    break;
                case R.id.tv_buy:
                    if (bookInfoBean.getPricetype() == 1) {
                        if (tv_btn_1.isSelected()) {
                            if (DoubleCompare.compare(new BigDecimal(bookInfoBean.getFinal_price()), new BigDecimal(fenbeiBalance)) >= 0) {
                                // The request is sent before the dialog is dismissed; its result
                                // reaches the handler as code 23.
                                requestBuyarticle("single", article_id, null);
                                dissBuyChapterDialog();
                            } else {
                                TXToastUtil.getInstatnce().showMessage("余额不足,请先充值！");
                            }
                        } else if (tv_btn_2.isSelected()) {
                            if (DoubleCompare.compare(new BigDecimal(bookInfoBean.getFinal_price() * articleIdTenList.size()), new BigDecimal(fenbeiBalance)) >= 0) {
                                // next-ten and remain send their id list, which requestBuyarticle
                                // joins with commas.
                                requestBuyarticle("next-ten", article_id, articleIdTenList);
                                dissBuyChapterDialog();
                            } else {
                                TXToastUtil.getInstatnce().showMessage("余额不足,请先充值！");
                            }
                        } else {
                            if (DoubleCompare.compare(new BigDecimal(bookInfoBean.getFinal_price() * articleIdAllList.size()), new BigDecimal(fenbeiBalance)) >= 0) {
                                requestBuyarticle("remain", article_id, articleIdAllList);
                                dissBuyChapterDialog();
                            } else {
                                TXToastUtil.getInstatnce().showMessage("余额不足,请先充值！");
                            }
                        }

                    } else {
                        // Whole-book purchase; its result reaches the handler as code 24.
                        if (DoubleCompare.compare(new BigDecimal(bookInfoBean.getFinal_price()), new BigDecimal(fenbeiBalance)) >= 0) {
                            requestBuyBook();
                            dissBuyFullDialog();
                        } else {
                            TXToastUtil.getInstatnce().showMessage("余额不足,请先充值！");
                        }
                    }
                    break;

                case R.id.tv_recharge:
                    // Recharge closes whichever dialog is open; each dismiss helper skips a dialog
                    // that is null or not showing.
                    startActivity(new Intent(activity, BreadRechargeActivity.class));
                    dissBuyChapterDialog();
                    dissBuyFullDialog();
                    break;

            }
        }
    };

    /**
     * Does nothing when logged out. Otherwise it shows the progress dialog and sends the balance
     * GET with code 16, putting the user id and token in the URL path; the handler's reply, not
     * this method, opens a purchase dialog.
     */
    public void requestFenbei() {
        if (UIUtils.isLogin(activity)) {
            //分呗余额
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            String urlString = "https://api.example/api/app_fenbei/" + user_id + "/" + apptoken;
            InterfaceManager.executeHttpGetRequest(handler, urlString, 16);
        }
    }

    /**
     * 按章购买
     */
    private void requestBuyarticle(String type, int articleId, List<Integer> idList) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", user_id);
            params.put("apptoken", apptoken);
            params.put("book_id", bookInfoBean.getBook_id());
            params.put("article_type", type);
            // single sends the chapter id in both fields; the other types send an empty article_id
            // and the ids comma-joined, e.g. [12, 13, 14] becomes "12,13,14".
            if (type.equals("single")) {
                params.put("article_id", articleId);
                params.put("article_id_str", articleId);
            } else {
                params.put("article_id", "");
                params.put("article_id_str", listToString(idList, ","));
                MyLogger.i("initBuyChapterDialog", "idStr---" + listToString(idList, ","));
            }
            // Every chapter purchase type reports back with code 23.
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_buyarticle", params, 23);
        }
    }

    /**
     * 全部购买
     */
    private void requestBuyBook() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", user_id);
            params.put("apptoken", apptoken);
            params.put("book_id", bookInfoBean.getBook_id());
            // The result reaches the handler as code 24.
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_buybook", params, 24);
        }
    }

    /**
     * Nulled after dismissing, so later calls do nothing until the dialog is built again.
     */
    private void dissBuyChapterDialog() {
        if (buyChapterDialog != null && buyChapterDialog.isShowing()) {
            buyChapterDialog.dismiss();
            buyChapterDialog = null;
        }
    }

    private void dissBuyFullDialog() {
        if (buyFullDialog != null && buyFullDialog.isShowing()) {
            buyFullDialog.dismiss();
            buyFullDialog = null;
        }
    }

    /**
     * Same bottom-sheet setup as the chapter dialog but with no option buttons; its buy tap
     * depends on pricetype not being 1 in clickListener. It reassigns the shared tv_total_index,
     * tv_price and tv_balance fields.
     */
    private void initBuyFullDialog() {
        buyFullDialog = new Dialog(activity, R.style.dialog_bottom_full);
        buyFullDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        buyFullDialog.setCancelable(true);
        Window window = buyFullDialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View contentView = View.inflate(activity, R.layout.layout_buy_full_dialog, null);
        window.setContentView(contentView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buyFullDialog.show();
        tv_total_index = contentView.findViewById(R.id.tv_total_index);
        tv_total_index.setText("本书共" + bookArticlesBeans.size() + "章");
        tv_price = contentView.findViewById(R.id.tv_price);
        tv_price.setText(Html.fromHtml("价格: <font color='#FF7E18'>" + bookInfoBean.getFinal_price()
                + "</font>" + " 分贝"));
        tv_balance = contentView.findViewById(R.id.tv_balance);
        tv_balance.setText(Html.fromHtml("余额: <font color='#FF7E18'>" + fenbeiBalance + "</font>" + " 分贝"));
        contentView.findViewById(R.id.tv_buy).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_recharge).setOnClickListener(clickListener);
    }


    /**
     * Appends each element followed by the separator, then cuts off the last character, so only a
     * one-character separator is fully removed; an empty list makes substring(0, -1) throw
     * StringIndexOutOfBoundsException.
     */
    public String listToString(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Lets a caller close the range grid and return to the chapter list; the null check skips this
     * while the views are not bound.
     */
    public void setPosViewGone() {
        if (recyclerView != null && selectPoiView != null) {
            isClickPos = false;
            recyclerView.setVisibility(View.VISIBLE);
            selectPoiView.setVisibility(View.GONE);
            llPosIndex.setBackgroundResource(R.color.cF6F6F6);
        }
    }

}
