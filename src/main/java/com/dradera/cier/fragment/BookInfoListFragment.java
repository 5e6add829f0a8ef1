/*
 * Shows one book's chapter list and drives playback, batch download and chapter purchase from it.
 * Book data arrives as an EventBus message that refills bookArticlesBeans, which is the same list
 * the adapter was built on, and rebuilds the chapter-range entries for the jump popup. Tapping a
 * paid chapter rebuilds the player queue from paid chapters and starts playback. Tapping an unpaid
 * chapter first fetches the balance, and the Handler then opens either a per-chapter or a
 * whole-book purchase dialog depending on pricetype. Purchase responses also return through the
 * Handler, which shows the result and posts a ChangeBookIdEvent on success.
 */
package com.dradera.cier.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.activity.BatchLoadBookActivity;
import com.dradera.cier.activity.BreadRechargeActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.PlayerDetailActivity;
import com.dradera.cier.adapter.AlbumPosAdapter;
import com.dradera.cier.adapter.BookInfoListAdapter;
import com.dradera.cier.bean.BookInfoData;
import com.dradera.cier.bean.BuyBookData;
import com.dradera.cier.bean.DownLoadDataHolder;
import com.dradera.cier.bean.Music;
import com.dradera.cier.bean.PosDataBean;
import com.dradera.cier.bean.UserFenBeiBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.ChangeBookIdEvent;
import com.dradera.cier.event.RefreshBookInfoEvent;
import com.dradera.cier.httpRequest.HttpCallback;
import com.dradera.cier.httpRequest.HttpClient;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.service.OnPlayerEventListener;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.ClickUtil;
import com.dradera.cier.utils.DoubleCompare;
import com.dradera.cier.utils.FileUtils;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.PlayAlbumUtils;
import com.dradera.cier.utils.ScreenUtils;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookInfoListFragment extends BaseFragment implements OnPlayerEventListener {


    ImageView ivSortBook;
    TextView tvArticleCount;
    ImageView ivArticleJiantou;
    View viewLine;
    RecyclerView recyclerView;


    /**
     * Created once and handed to the adapter, so updates must clear and refill this list in place;
     * assigning a new list would detach it from the adapter.
     */
    private List<BookInfoData.ResultsBean.BookArticlesBean> bookArticlesBeans = new ArrayList<>();
    private BookInfoListAdapter infoListAdapter;
    /**
     * Holds a chapter's section_index, not a list position, because it is compared against
     * Music.getChapterIndex.
     */
    private int playIndex = 0;
    private BookInfoData.ResultsBean bookInfoBean;
    private boolean isSortBook = false;//是否是逆序
    /**
     * True while the chapter-range popup is open; onViewClicked toggles it and dismissPop clears
     * it.
     */
    private boolean isClickPos;
    private PopupWindow popupView;
    private AlbumPosAdapter albumPosAdapter;
    /**
     * One entry per block of up to 20 chapters, rebuilt every time book data arrives; the popup
     * adapter shows this list.
     */
    private List<PosDataBean> posDataBeans = new ArrayList<>();
    /**
     * The list position of the unpaid chapter last tapped. It is read later, when the balance
     * response arrives, to build the per-chapter dialog.
     */
    private int selectPos;
    private Dialog buyFullDialog;
    private Dialog buyChapterDialog;
    private TextView tv_balance;
    private TextView tv_current_index, tv_total_index;
    private TextView tv_btn_1, tv_btn_2, tv_btn_3, tv_btn_4, tv_price;
    /**
     * Set by onChangeImpl from the player's current chapter; playIndex takes this value only when
     * the playing album is this book.
     */
    private int playerChapterIndex;
    /**
     * Id of the chapter the per-chapter dialog was opened for. It anchors the 10 and 50 chapter
     * slices and is sent for a single-chapter purchase.
     */
    private int article_id;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(BookInfoData.ResultsBean bean) {
        MyLogger.i("ResultsBean", "bean--作品--" + JSON.toJSONString(bean));

        this.bookInfoBean = bean;
        if (bean != null) {
            // The count shown comes from the server's article_count, not from the size of the
            // chapter list.
            tvArticleCount.setText("共" + bean.article_count + "集");
            bookArticlesBeans.clear();
            if (!UIUtils.isNullOrEmpty(bookInfoBean.book_articles)) {
                bookArticlesBeans.addAll(bean.book_articles);
            }
            //设置当前播放的章节
            infoListAdapter.setPlayIndex(playIndex);
            playIndex = 0;
            // Recomputes playIndex from the player's current track, so the marker lands on the
            // playing chapter only if it belongs to this book.
            onChangeImpl(AudioPlayer.get().getPlayMusic());

            posDataBeans.clear();
            // Each label's text before " ~ " is a 1-based start chapter. For example, 45 chapters
            // in blocks of 20 would give three labels, and a label "21 ~ 40" yields oneIndex 20.
            List<String> list = UIUtils.isNullOrEmpty(bookInfoBean.book_articles) ? new ArrayList<String>() : UIUtils.sortList(bookInfoBean.book_articles.size(), 20);
            for (int i = 0; i < list.size(); i++) {
                PosDataBean posDataBean = new PosDataBean();
                if (i == 0) {
                    // Only the first range starts out checked.
                    posDataBean.setChecked(true);
                } else {
                    posDataBean.setChecked(false);
                }
                posDataBean.setIndexSection(list.get(i));
                posDataBean.setOneIndex(Integer.parseInt(list.get(i).split(" ~ ")[0]) - 1);
                posDataBeans.add(posDataBean);
            }

        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(RefreshBookInfoEvent event) {
        MyLogger.i("RefreshBookInfoEvent", "bean--" + JSON.toJSONString(event));

        if (event != null) {
            if (event.isRefreshBookInfo()) {
                if (event.getMusic() == null) {
                    return;
                }

                onChangeImpl(event.getMusic());
            }

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_info_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Must run before any book data arrives, because onRecvNativeMessage calls into
        // infoListAdapter.
        initRecyclerView();

        // Registers for player callbacks; of these, only onChangeImpl-based syncing does real
        // work, through the event handlers.
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        infoListAdapter = new BookInfoListAdapter(activity, bookArticlesBeans, playIndex);
        recyclerView.setAdapter(infoListAdapter);

        // Inflated without a parent because the adapter attaches it itself when the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);

        infoListAdapter.setEmptyView(emptyView);

        infoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (bookInfoBean == null) {
                    return;
                }
                if (ClickUtil.isNotFastClick()) {
                    // An unpaid chapter never plays. A logged-in user gets the balance request,
                    // and the purchase dialog opens from the Handler. Everyone else is sent to
                    // login.
                    if (TextUtils.equals(bookArticlesBeans.get(position).pay_status, "unpay")) {
                        if (UIUtils.isLogin(activity)) {
                            selectPos = position;
                            requestFenbei();
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        return;
                    }
                    // The queue holds only paid chapters, so a list position cannot index it. The
                    // loop below finds the track by chapter index instead.
                    setPlayAlbumList();
                    MyLogger.i("onItemClick", "getMusicList---" + AudioPlayer.get().getMusicList().size() + "---position---" + position);

                    // For each queued track whose chapter index matches the tapped row, the track
                    // is played and the detail screen opened. Normally exactly one track matches.
                    for (int i = 0; i < AudioPlayer.get().getMusicList().size(); i++) {
                        if (AudioPlayer.get().getMusicList().get(i).getChapterIndex() == bookArticlesBeans.get(position).section_index) {
                            AudioPlayer.get().addAndPlay(AudioPlayer.get().getMusicList().get(i));
                            playIndex = bookArticlesBeans.get(position).section_index;
                            infoListAdapter.setPlayIndex(playIndex);
                            startActivity(new Intent(activity, PlayerDetailActivity.class).putExtra("book_id", bookInfoBean.book_id));
                            Constants.isPlayLocalAudio = false;
                        }
                    }

                }
            }
        });

    }

    /**
     * Handles all HTTP responses for this screen. what 16 is the balance lookup, and 17 and 18 are
     * the chapter and whole-book purchases. The progress dialog is dismissed first for every
     * message. The default constructor binds the Handler to the looper of the thread that creates
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 16:
                    UserFenBeiBean userFenBeiBean = gson.fromJson(response, UserFenBeiBean.class);
                    if (userFenBeiBean != null) {
                        if (userFenBeiBean.getCode() == 200) {
                            fenbeiBalance = userFenBeiBean.getFenbei();
                            // pricetype 1 means the book is sold per chapter; any other value
                            // opens the whole-book dialog.
                            if (bookInfoBean.pricetype == 1) {
                                initBuyChapterDialog(selectPos);
                            } else {
                                initBuyFullDialog();

                            }
                        }

                    }

                    break;
                case 17:
                case 18:
                    BuyBookData buyBookBean = gson.fromJson(response, BuyBookData.class);
                    MyLogger.i("buyBookBean", "response--" + JSON.toJSONString(buyBookBean));

                    if (buyBookBean != null) {
                        // Success is detected only by errorcode 200. Any other code, or a response
                        // that parses to null, shows the failure toast or nothing at all.
                        if (buyBookBean.errorcode == 200) {
                            TXToastUtil.getInstatnce().showMessage("购买成功");
                            // Tells subscribers the purchased book changed, so listeners can
                            // reload its data.
                            EventBus.getDefault().post(new ChangeBookIdEvent(true, bookInfoBean.book_id));

                        } else {
                            TXToastUtil.getInstatnce().showMessage("购买失败");

                        }

                    }
                    break;
            }
        }
    };
    /**
     * Balance from the last successful response with what 16, shown in both purchase dialogs and
     * compared against prices before buying.
     */
    private double fenbeiBalance = 0.00;

    /**
     * Does nothing when not logged in. Otherwise the response is delivered to handler with what
     * 16.
     */
    public void requestFenbei() {
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            InterfaceManager.executeHttpGetRequest(handler, "https://api.app.example/api/app_fenbei/" + userid + "/" + apptoken, 16);
        }
    }

    /**
     * For "single", both id fields carry the one chapter id. For every other type, article_id is
     * empty and article_id_str carries the comma-joined ids from article_id_list. The result comes
     * back to handler as what 17.
     */
    private void requestBuyarticle(String article_type, int article_id, List<Integer> article_id_list) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", userid);
            params.put("apptoken", apptoken);
            params.put("book_id", bookInfoBean.book_id);
            params.put("article_type", article_type);
            if (article_type.equals("single")) {
                params.put("article_id", article_id);
                params.put("article_id_str", article_id);

            } else {
                params.put("article_id", "");
                MyLogger.i("initBuyChapterDialog", "idStr---" + listToString(article_id_list, ","));

                params.put("article_id_str", listToString(article_id_list, ","));

            }

            InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/fmapp_buyarticle", params, 17);
        }
    }

    /**
     * Buys the whole book by book_id alone; the result comes back as what 18.
     */
    private void requestBuyBook() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", userid);
            params.put("apptoken", apptoken);
            params.put("book_id", bookInfoBean.book_id);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/fmapp_buybook", params, 18);
        }
    }


    /**
     * Joins the items with symbol and then drops the final character. For example, [3, 5] with ","
     * becomes "3,5," and then "3,5". This only works for a one-character symbol and a non-empty
     * list.
     */
    public String listToString(List list, String symbol) {
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            // 每个元素后加上分隔符
            result.append(list.get(i));
            result.append(symbol);
        }
        // 去除得到的字符串中的最后一个,字符
        return result.toString().substring(0, result.toString().length() - 1);
    }

    /**
     * Target of the four bound click listeners; dispatches on the id of the clicked view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sort_book:
                if (bookInfoBean == null) {
                    return;
                }
                //排序

                if (!isSortBook) {
                    ivSortBook.setImageResource(R.drawable.icon_sort_pos);
                    // Relies on the chapter bean's natural ordering. The list is reversed in
                    // place, so the adapter, the playback queue and the range jumps all see the
                    // new order.
                    Collections.sort(bookArticlesBeans, Collections.reverseOrder());

                } else {
                    ivSortBook.setImageResource(R.drawable.icon_sort_rev);
                    Collections.sort(bookArticlesBeans);

                }
                isSortBook = !isSortBook;

                // Jumps back to the top so the newly first chapter is visible after the order
                // flips.
                recyclerView.scrollToPosition(0);

                infoListAdapter.notifyDataSetChanged();

                break;

            case R.id.ll_all_play_book:
                //播放全集
                if (bookInfoBean == null) {
                    return;
                }
                if (ClickUtil.isNotFastClick()) {
                    // Rebuilds the queue in the current display order, so in reversed mode the
                    // first track is the last paid chapter.
                    setPlayAlbumList();
                    if (!UIUtils.isNullOrEmpty(AudioPlayer.get().getMusicList())) {
                        AudioPlayer.get().addAndPlay(AudioPlayer.get().getMusicList().get(0));
                        playIndex = AudioPlayer.get().getMusicList().get(0).getChapterIndex();
                        infoListAdapter.setPlayIndex(playIndex);
                        startActivity(new Intent(activity, PlayerDetailActivity.class).putExtra("book_id", bookInfoBean.book_id));
                        Constants.isPlayLocalAudio = false;
                    }

                }
                break;

            case R.id.iv_download_book:
                //下载全集
                if (bookInfoBean == null) {
                    return;
                }
                if (UIUtils.isLogin(activity)) {
                    if (ClickUtil.isNotFastClick()) {
                        if (!UIUtils.isNullOrEmpty(bookInfoBean.book_articles)) {
                            List<BookInfoData.ResultsBean.BookArticlesBean> list = new ArrayList<>();
                            // Unpaid chapters are left out. If all chapters are unpaid, the
                            // download screen still opens, with an empty list.
                            for (int i = 0; i < bookInfoBean.book_articles.size(); i++) {
                                //下载过滤未购买的章节
                                if (!TextUtils.equals(bookInfoBean.book_articles.get(i).pay_status, "unpay")) {
                                    list.add(bookInfoBean.book_articles.get(i));
                                }
                            }

                            // Everything the batch-download screen needs is placed in the
                            // DownLoadDataHolder singleton before that activity starts.
                            DownLoadDataHolder.getInstance().setBook_id(bookInfoBean.book_id);
                            DownLoadDataHolder.getInstance().setBook_cover(bookInfoBean.book_cover);
                            DownLoadDataHolder.getInstance().setAlbumName(bookInfoBean.book_name);
                            DownLoadDataHolder.getInstance().setDownList(list);

                            startActivity(new Intent(activity, BatchLoadBookActivity.class));

                        }
                    }
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                break;
            case R.id.ll_article_count:
                if (bookInfoBean == null) {
                    return;
                }
                // The same view toggles the popup. isClickPos is set on opening and cleared by dismissPop.
                if (!isClickPos) {
                    initChapterIntervalPop(viewLine);
                    isClickPos = true;
                } else {
                    dismissPop();
                }

                break;
        }
    }

    /**
     * Builds a new full-width popup under the given view on every open. Its grid of range buttons
     * jumps the main list to the first chapter of the chosen range.
     */
    private void initChapterIntervalPop(View view) {
        View pop_share_layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_chapter_interval_layout, null);
        popupView = new PopupWindow(pop_share_layout, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.setOutsideTouchable(true);
        popupView.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));


        // This is the popup's own list, not the fragment's recyclerView field; the click handler
        // below reaches the field through BookInfoListFragment.this.
        RecyclerView recyclerView = (RecyclerView) pop_share_layout.findViewById(R.id.recyclerView);


        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        albumPosAdapter = new AlbumPosAdapter(activity, posDataBeans);
        recyclerView.setAdapter(albumPosAdapter);

        albumPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                albumPosAdapter.updateStatus(position, true);
                dismissPop();
                // 章节列表滚动到所选区间的第一章
                int oneIndex = posDataBeans.get(position).getOneIndex();
                // In reversed order, chapter oneIndex sits at the mirrored position. For example,
                // with 45 rows and oneIndex 20, the list scrolls to row 24.
                BookInfoListFragment.this.recyclerView.scrollToPosition(isSortBook ? bookArticlesBeans.size() - 1 - oneIndex : oneIndex);


            }
        });


        popupView.showAsDropDown(view);
        // Taps outside the popup also close it, and this listener runs dismissPop so isClickPos is
        // reset and the next tap on the count reopens the popup.
        popupView.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                dismissPop();
            }
        });

    }

    /**
     * Clears the flag even when no popup is showing. dismiss fires the dismiss listener, which
     * re-enters this method, but by then isShowing is false, so the popup is not dismissed twice.
     */
    private void dismissPop() {
        isClickPos = false;
        if (popupView != null && popupView.isShowing()) {
            popupView.dismiss();
            popupView = null;
        }
    }


    /**
     * Opens the per-chapter purchase sheet for the row at position. It also fills the three id
     * lists that price the buttons: all unpaid ids, and up to 10 and up to 50 of them starting at
     * this chapter.
     */
    private void initBuyChapterDialog(int position) {

        buyChapterDialog = new Dialog(activity, R.style.dialog_bottom_full);
        buyChapterDialog.setCanceledOnTouchOutside(true);
        buyChapterDialog.setCancelable(true);
        Window window = buyChapterDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.layout_buy_chapter_dialog, null);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buyChapterDialog.show();

        //本章节id
        article_id = bookArticlesBeans.get(position).id;
        MyLogger.i("initBuyChapterDialog", "position--" + position + "---article_id---" + article_id);
        //章节购买状态为未购买的id集合
        articleIdAllList.clear();
        // Collects unpaid ids in the current display order, so in reversed mode the "following"
        // chapters are the earlier ones.
        for (int i = 0; i < bookArticlesBeans.size(); i++) {
            if (bookArticlesBeans.get(i).pay_status.equals("unpay")) {
                articleIdAllList.add(bookArticlesBeans.get(i).id);
            }
        }
        MyLogger.i("initBuyChapterDialog", "剩余未购买---" + JSON.toJSONString(articleIdAllList) + "\n--size--" + articleIdAllList.size());


        //截取本章节未购买以后的10章
        if (articleIdAllList != null && articleIdAllList.size() > 0) {
            articleIdTenList.clear();
            for (int i = 0; i < articleIdAllList.size(); i++) {
                // The Integer is unboxed, so ids are compared by value. If the chapter is not in
                // the unpaid list, the slice stays empty.
                if (articleIdAllList.get(i) == article_id) {
                    // leftSize counts the unpaid ids after this one, and the slice includes this
                    // chapter. For example, with 25 unpaid ids and this chapter at index 20,
                    // leftSize is 4, so indexes 20 through 24 are taken, 5 ids in all.
                    int leftSize = articleIdAllList.size() - 1 - i;
                    if (leftSize >= 10) {
                        articleIdTenList.addAll(articleIdAllList.subList(i, i + 10));

                    } else {
                        articleIdTenList.addAll(articleIdAllList.subList(i, i + leftSize + 1));
                    }
                }
            }
        }
        MyLogger.i("initBuyChapterDialog", "后10章未购买---" + JSON.toJSONString(articleIdTenList) + "\n--size--" + articleIdTenList.size());

        //截取本章节未购买以后的50章
        if (articleIdAllList != null && articleIdAllList.size() > 0) {
            articleIdFiftyList.clear();
            for (int i = 0; i < articleIdAllList.size(); i++) {
                if (articleIdAllList.get(i) == article_id) {
                    int leftSize = articleIdAllList.size() - 1 - i;
                    if (leftSize >= 50) {
                        articleIdFiftyList.addAll(articleIdAllList.subList(i, i + 50));
                    } else {
                        articleIdFiftyList.addAll(articleIdAllList.subList(i, i + leftSize + 1));
                    }
                }
            }
        }
        MyLogger.i("initBuyChapterDialog", "后50章未购买---" + JSON.toJSONString(articleIdFiftyList) + "\n--size--" + articleIdFiftyList.size());


        tv_current_index = (TextView) view.findViewById(R.id.tv_current_index);
        // The text is rendered as HTML so the chapter number can be coloured.
        tv_current_index.setText(Html.fromHtml("您将从 <font color='#6355EA'>第 " + bookArticlesBeans.get(position).section_index + "章" + "</font> 开始购买"));
        tv_total_index = (TextView) view.findViewById(R.id.tv_total_index);
        tv_total_index.setText("本书共" + bookArticlesBeans.size() + "章," + bookInfoBean.final_price + "分贝/章");
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_price.setText(Html.fromHtml("价格: <font color='#6355EA'>" + bookInfoBean.final_price + "</font> 分贝"));
        tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        tv_balance.setText(Html.fromHtml("余额: <font color='#6355EA'>" + fenbeiBalance + "</font> 分贝"));
        tv_btn_1 = (TextView) view.findViewById(R.id.tv_btn_1);
        tv_btn_1.setText("本章");
        tv_btn_1.setOnClickListener(clickListener);
        // Single-chapter is preselected, so the initial price equals one chapter's final_price.
        tv_btn_1.setSelected(true);
        tv_btn_2 = (TextView) view.findViewById(R.id.tv_btn_2);
        tv_btn_2.setOnClickListener(clickListener);
        tv_btn_4 = (TextView) view.findViewById(R.id.tv_btn_4);
        tv_btn_4.setOnClickListener(clickListener);
        tv_btn_3 = (TextView) view.findViewById(R.id.tv_btn_3);
        tv_btn_3.setOnClickListener(clickListener);
        view.findViewById(R.id.tv_buy).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_recharge).setOnClickListener(clickListener);

    }

    private void initBuyFullDialog() {

        // Whole-book sheet: shows the chapter count, the book price and the balance, with only the
        // buy and recharge actions.
        buyFullDialog = new Dialog(activity, R.style.dialog_bottom_full);
        buyFullDialog.setCanceledOnTouchOutside(true);
        buyFullDialog.setCancelable(true);
        Window window = buyFullDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.layout_buy_full_dialog, null);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buyFullDialog.show();

        tv_total_index = (TextView) view.findViewById(R.id.tv_total_index);
        tv_total_index.setText("本书共" + bookArticlesBeans.size() + "章");
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_price.setText(Html.fromHtml("价格: <font color='#6355EA'>" + bookInfoBean.final_price + "</font> 分贝"));
        tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        tv_balance.setText(Html.fromHtml("余额: <font color='#6355EA'>" + fenbeiBalance + "</font> 分贝"));
        view.findViewById(R.id.tv_buy).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_recharge).setOnClickListener(clickListener);

    }

    /**
     * Filled by initBuyChapterDialog and read by the price buttons and the buy action; they keep
     * their contents until the next dialog opens.
     */
    private List<Integer> articleIdTenList = new ArrayList<>();
    private List<Integer> articleIdFiftyList = new ArrayList<>();
    private List<Integer> articleIdAllList = new ArrayList<>();


    /**
     * Shared by both purchase sheets. The range buttons only move the selection and recompute the
     * displayed price; tv_buy reads the selection to decide what to buy.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_recharge:
                    // Both dismiss helpers check for null and for a showing dialog, so calling
                    // both is harmless whichever sheet is open.
                    startActivity(new Intent(activity, BreadRechargeActivity.class));
                    dissBuyChapterDialog();
                    dissBuyFullDialog();

                    break;
                case R.id.tv_btn_1:
                    tv_btn_1.setSelected(true);
                    tv_btn_2.setSelected(false);
                    tv_btn_3.setSelected(false);
                    tv_btn_4.setSelected(false);
                    tv_price.setText(Html.fromHtml("价格: <font color='#6355EA'>" + bookInfoBean.final_price + "</font> 分贝"));

                    break;
                case R.id.tv_btn_2:


                    tv_btn_1.setSelected(false);
                    tv_btn_2.setSelected(true);
                    tv_btn_3.setSelected(false);
                    tv_btn_4.setSelected(false);
                    // Price is per chapter times the slice size. For example, a final_price of 0.5
                    // with 10 ids shows 5.0.
                    tv_price.setText(Html.fromHtml("价格: <font color='#6355EA'>" + bookInfoBean.final_price * articleIdTenList.size() + "</font> 分贝"));


                    break;
                case R.id.tv_btn_4:
                    tv_btn_1.setSelected(false);
                    tv_btn_2.setSelected(false);
                    tv_btn_3.setSelected(false);
                    tv_btn_4.setSelected(true);
                    tv_price.setText(Html.fromHtml("价格: <font color='#6355EA'>" + bookInfoBean.final_price * articleIdFiftyList.size() + "</font> 分贝"));


                    break;
                case R.id.tv_btn_3:
                    tv_btn_1.setSelected(false);
                    tv_btn_2.setSelected(false);
                    tv_btn_3.setSelected(true);
                    tv_btn_4.setSelected(false);
                    tv_price.setText(Html.fromHtml("价格: <font color='#6355EA'>" + bookInfoBean.final_price * articleIdAllList.size() + "</font> 分贝"));


                    break;
                case R.id.tv_buy:
                    // tv_buy exists in both sheets; pricetype decides which sheet the tap came
                    // from, as it did when the sheet was chosen.
                    if (bookInfoBean.pricetype == 1) {
                        if (tv_btn_1.isSelected()) {

                            // Each branch sends its request and closes the sheet when
                            // DoubleCompare.compare(price, balance) returns 0 or more; otherwise
                            // it shows the top-up toast and leaves the sheet open.
                            if (DoubleCompare.compare(new BigDecimal(bookInfoBean.final_price), new BigDecimal(fenbeiBalance)) >= 0) {
                                requestBuyarticle("single", article_id, null);

                                dissBuyChapterDialog();

                            } else {
                                TXToastUtil.getInstatnce().showMessage("余额不足,请先充值！");

                            }


                        } else if (tv_btn_2.isSelected()) {
                            if (DoubleCompare.compare(new BigDecimal(bookInfoBean.final_price * articleIdTenList.size()), new BigDecimal(fenbeiBalance)) >= 0) {
                                requestBuyarticle("next-ten", article_id, articleIdTenList);

                                dissBuyChapterDialog();

                            } else {
                                TXToastUtil.getInstatnce().showMessage("余额不足,请先充值！");

                            }


                        } else if (tv_btn_4.isSelected()) {
                            if (DoubleCompare.compare(new BigDecimal(bookInfoBean.final_price * articleIdFiftyList.size()), new BigDecimal(fenbeiBalance)) >= 0) {
                                requestBuyarticle("remain", article_id, articleIdFiftyList);

                                dissBuyChapterDialog();

                            } else {
                                TXToastUtil.getInstatnce().showMessage("余额不足,请先充值！");

                            }


                        } else {
                            if (DoubleCompare.compare(new BigDecimal(bookInfoBean.final_price * articleIdAllList.size()), new BigDecimal(fenbeiBalance)) >= 0) {
                                requestBuyarticle("remain", article_id, articleIdAllList);

                                dissBuyChapterDialog();

                            } else {
                                TXToastUtil.getInstatnce().showMessage("余额不足,请先充值！");

                            }


                        }

                    } else {
                        if (DoubleCompare.compare(new BigDecimal(bookInfoBean.final_price), new BigDecimal(fenbeiBalance)) >= 0) {
                            requestBuyBook();

                            dissBuyFullDialog();

                        } else {
                            TXToastUtil.getInstatnce().showMessage("余额不足,请先充值！");

                        }


                    }
                    break;
            }
        }
    };

    /**
     * Dropping the reference after dismissing lets the next initBuyChapterDialog call create a new
     * dialog.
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
     * Replaces the player's queue with this book's paid chapters in the current list order.
     * Callers read AudioPlayer.get().getMusicList() afterwards as the result. An empty chapter
     * list leaves the old queue untouched.
     */
    private void setPlayAlbumList() {
        if (!UIUtils.isNullOrEmpty(bookArticlesBeans)) {
            AudioPlayer.get().getMusicList().clear();
            for (int i = 0; i < bookArticlesBeans.size(); i++) {
                if (!TextUtils.equals(bookArticlesBeans.get(i).pay_status, "unpay")) {
                    Music music = new Music();
                    // book_id is parsed as a long, so a non-numeric id throws
                    // NumberFormatException.
                    music.setAlbumId(Long.valueOf(bookInfoBean.book_id));
                    music.setAlbumName(bookInfoBean.book_name);
                    music.setAlbumAnchor(bookInfoBean.anchor);
                    music.setAlbumCover(bookInfoBean.book_cover);
                    music.setType(1);
                    music.setChapterId(bookArticlesBeans.get(i).id);
                    music.setChapterName(bookArticlesBeans.get(i).section_title);
                    music.setAudioPath(bookArticlesBeans.get(i).audio);
                    // durationtime is in seconds; multiplying by 1000L does the math in long. For
                    // example, 95 becomes 95000 ms.
                    music.setDuration(bookArticlesBeans.get(i).durationtime * 1000L);//单位毫秒
                    music.setChapterIndex(bookArticlesBeans.get(i).section_index);
                    music.setFilesize(bookArticlesBeans.get(i).filesize);
                    PlayAlbumUtils.getInstatnce().setPlayAlbumList(music);

                }
            }


        }
    }


    private void downloadAlbum(String audio, final String resultsBean) {

        HttpClient.downloadFile(audio, FileUtils.getAlbumDir(), resultsBean, new HttpCallback<File>() {


            @Override
            public void onSuccess(File data) {
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Moves the playing marker to the given track's chapter when that track belongs to this book,
     * and otherwise to 0. A null track changes nothing.
     */
    private void onChangeImpl(Music music) {
        MyLogger.i("BookInfoListFragment", "music---" + JSON.toJSONString(music));
        if (music == null) {
            return;
        }

        playerChapterIndex = music.getChapterIndex();
        // The album id is turned into a string to match the string book_id; a player in another
        // book resets the marker instead of highlighting a chapter with the same number.
        if (bookInfoBean.book_id.equals(String.valueOf(music.getAlbumId()))) {
            playIndex = playerChapterIndex;
        } else {
            playIndex = 0;
        }
        infoListAdapter.setPlayIndex(playIndex);
    }


    /**
     * Left empty; marker updates arrive instead through RefreshBookInfoEvent and new book data.
     */
    @Override
    public void onChange(Music music) {

    }

    /**
     * Start, pause, progress and buffering events need no change to the chapter list.
     */
    @Override
    public void onPlayerStart() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }
}
