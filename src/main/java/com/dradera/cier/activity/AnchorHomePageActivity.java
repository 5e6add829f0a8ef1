/*
 * Shows an anchor's profile page: a vertical list whose header holds profile info, a shop row and
 * an ad image, followed by albums and timeline posts handed to the adapter. Each request goes
 * through InterfaceManager with a numeric code, and every reply arrives on the one shared handler.
 * The handler dismisses the progress dialog and switches on that code to parse the JSON and update
 * the header or the adapter. Fields such as user_id, isFollow, infoBean, resultBean and store_url
 * are shared between the request builders, the handler and the click listeners, so what a header
 * click does depends on which replies have already arrived.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorHomePageAdapter;
import com.dradera.cier.bean.AnchorAdBean;
import com.dradera.cier.bean.AnchorInfoBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.TimeLineBean;
import com.dradera.cier.bean.TimeLinePraiseBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.listener.TimeLineZanLinsener;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.refreshview.XRefreshView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 主播个人中心
 */
public class AnchorHomePageActivity extends BaseActivity implements TimeLineZanLinsener {

    /**
     * These fields are assigned directly by the view binder in this package, so they cannot be
     * made private.
     */
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_top)
    Button mToTopBtn;

    /**
     * Created in initView. It owns the header view, the album list and the timeline list, and the
     * handler writes into it, so it must exist before any reply is handled.
     */
    private AnchorHomePageAdapter adapter;

    /**
     * Inflated by the adapter. Every header field below is looked up from it in bindHaderView.
     */
    private View headerView;
    private ImageView ivAnchorAvatar;
    private TextView tvAnchorName;
    private TextView tvFocus;
    private TextView tvSignature;
    private TextView tvAboutAnchor;
    private TextView tvFocusCount;
    private TextView tvFansCount;
    private TextView tvRewardCount;
    private RelativeLayout rlAnchorReward;
    private TextView tvRewardAnchorCount;
    private RelativeLayout rlAnchorGroup;
    private TextView tvGroupCount;

    private LinearLayout llAnchorShop;
    private ImageView ivShopAvatar;
    private TextView tvShopName;
    private TextView tvShopMoreWork;
    private LinearLayout llGotoShop;
    private ImageView ivToReward;

    /**
     * Stays "0" while logged out and is replaced by the cached id once a request runs while logged
     * in. It goes into the anchor-info and timeline requests and is compared with anchor_user_id
     * to detect the user's own page.
     */
    private String user_id = "0";
    private String apptoken = "";
    private String anchor_user_id = "";
    /**
     * initData replaces this default with the "anchor_id" intent extra.
     */
    private String anchor_id = "1772";
    private String store_url = "";
    /**
     * Mirrors is_follow from the latest anchor-info reply. The follow reply reads it before the
     * refresh, to choose its toast.
     */
    private boolean isFollow = false;
    /**
     * With offset 0 and a count of 999999, one timeline request fetches the whole list.
     * Pull-to-load is disabled, so there is no paging.
     */
    private int offsetNum = 0;
    private int countNum = 999999;
    /**
     * Null until an anchor-info reply with code 200 arrives. The about-anchor click checks for
     * this before opening the introduction.
     */
    private AnchorInfoBean.InfoBean infoBean;

    final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool() {
        @Override
        public void putRecycledView(RecyclerView.ViewHolder scrap) {
            super.putRecycledView(scrap);
        }

        @Override
        public RecyclerView.ViewHolder getRecycledView(int viewType) {
            return super.getRecycledView(viewType);
        }
    };

    @Override
    protected void initView() {
        // The scroll listener below casts the layout manager to LinearLayoutManager, so this must
        // stay a LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new AnchorHomePageAdapter(activity, this);
        mRecyclerView.setAdapter(adapter);
        // setHeaderView returns the inflated header. bindHaderView reads from headerView, so it
        // has to run after this assignment.
        headerView = adapter.setHeaderView(R.layout.activity_anchor_home_header, mRecyclerView);
        bindHaderView();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Position 0 is the header, so a list resting at the top hides the button.
                int itemPosition = layoutManager.findFirstVisibleItemPosition();
                // When scrolling stops with the first visible position at 3, the button is shown.
                // Starting a drag hides it, and the settling state leaves it as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (itemPosition == 0) {
                        mToTopBtn.setVisibility(View.GONE);
                    } else {
                        mToTopBtn.setVisibility(View.VISIBLE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mToTopBtn.setVisibility(View.GONE);
                }
            }
        });

        setXrefeshViewConfig();
    }

    @Override
    protected void initData() {
        // anchor_user_id is later used in the timeline path and in the own-page checks.
        anchor_user_id = getIntent().getStringExtra("anchor_user_id");
        anchor_id = getIntent().getStringExtra("anchor_id");
    }

    @Override
    protected void updateView() {
        // The three requests are independent, each shows the progress dialog, and their replies
        // may arrive in any order.
        requestAnchorAd();
        requestAnchorInfo();
        requestUserTimeline();
    }

    //初始化头部
    private void bindHaderView() {
        ivAnchorAvatar = headerView.findViewById(R.id.iv_anchor_avatar);
        tvAnchorName = headerView.findViewById(R.id.tv_anchor_name);
        tvFocus = headerView.findViewById(R.id.tv_focus);
        // One shared listener serves all header clicks and dispatches on the view id.
        tvFocus.setOnClickListener(listener);
        tvSignature = headerView.findViewById(R.id.tv_signature);
        tvAboutAnchor = headerView.findViewById(R.id.tv_about_anchor);
        tvAboutAnchor.setOnClickListener(listener);
        tvFocusCount = headerView.findViewById(R.id.tv_focus_count);
        tvFansCount = headerView.findViewById(R.id.tv_fans_count);
        tvRewardCount = headerView.findViewById(R.id.tv_reward_count);
        rlAnchorReward = headerView.findViewById(R.id.rl_anchor_reward);
        rlAnchorReward.setOnClickListener(listener);
        tvRewardAnchorCount = headerView.findViewById(R.id.tv_reward_anchor_count);
        rlAnchorGroup = headerView.findViewById(R.id.rl_anchor_group);
        rlAnchorGroup.setOnClickListener(listener);
        tvGroupCount = headerView.findViewById(R.id.tv_group_count);

        llAnchorShop = headerView.findViewById(R.id.ll_anchor_shop);
        // This is only the initial visibility. setAnchorInfo decides again once store_url is
        // known.
        if (Constants.isAnchorClient) {
            llAnchorShop.setVisibility(View.VISIBLE);
        } else {
            llAnchorShop.setVisibility(View.GONE);
        }
        ivShopAvatar = headerView.findViewById(R.id.iv_shop_avatar);
        tvShopName = headerView.findViewById(R.id.tv_shop_name);
        tvShopMoreWork = headerView.findViewById(R.id.tv_shop_more_work);
        llGotoShop = headerView.findViewById(R.id.ll_goto_shop);
        llGotoShop.setOnClickListener(listener);
        ivToReward = headerView.findViewById(R.id.iv_to_reward);
        ivToReward.setOnClickListener(listener);
    }

    protected void setXrefeshViewConfig() {

        xRefreshView.setPinnedTime(2000);
        // Pull-to-load and pull-to-refresh are both disabled, so the listener below runs only if a
        // refresh is started some other way.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPinnedContent(true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Ends any refresh after 500 ms. The null check covers the case where the binder
                // has already cleared the field.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (xRefreshView != null) {
                            xRefreshView.stopRefresh();
                        }
                    }
                }, 500);
            }
        });

    }

    private void requestAnchorAd() {
        // The dialog is dismissed at the start of every handler reply, whatever the request code.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String url = "http://api.podcastapp.example/api/app_anchor_ad";
        // The code 57 is what the handler switches on to recognise the ad reply.
        InterfaceManager.executeHttpGetRequest(handler, url, 57);
    }

    private void requestAnchorInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // When logged out, user_id keeps its last value ("0" at first) and apptoken stays empty.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("anchor_id", anchor_id);
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);

        String url = "https://api.podcastapp.example/api/app_anchorV2";

        InterfaceManager.executeHttpPostRequest(handler, url, params, 64);
    }

    private void requestFollow(String id) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Reads the cache without a login check, so callers must check login first, as the
        // tv_focus click does.
        user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String url = "http://api.podcastapp.example/api/app_follow/" + id + "/" + user_id;
        // The handler treats this reply as a toggle of the follow state.
        InterfaceManager.executeHttpGetRequest(handler, url, 98);
    }

    private void requestUserTimeline() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        }

        // The path segments are user_id, anchor_user_id, offsetNum and countNum. For a logged-out
        // user viewing anchor user 12, that gives 0/12/0/999999.
        String url = "http://api.podcastapp.example/api/app_user_timeline/" + user_id + "/" + anchor_user_id + "/" + offsetNum + "/" + countNum;
        InterfaceManager.executeHttpGetRequest(handler, url, 102);
    }

    /**
     * 动态点赞
     */
    private void requestTimelinePraise(int id) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Assumes a logged-in cache. onTimeLineZan checks login before calling this.
        user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("timeline_id", id);

        String url = "https://api.podcastapp.example/api/app_timeline_praise";

        InterfaceManager.executeHttpPostRequest(handler, url, params, 103);
    }

    /**
     * Created on the thread that constructs the activity, so replies are handled there and may
     * touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With three requests in flight, the first reply already closes the dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 64://主播 v2 接口
                    MyLogger.i("REQUEST_APP_ANCHORV2", "response--" + response);
                    // This local shadows the field, so the field is assigned through the
                    // outer-class reference below.
                    AnchorInfoBean infoBean = gson.fromJson(response, AnchorInfoBean.class);
                    // An unparsable reply or a code other than 200 leaves the header showing
                    // whatever it had before.
                    if (infoBean != null && infoBean.getCode() == 200) {
                        AnchorHomePageActivity.this.infoBean = infoBean.getInfo();
                        setAnchorInfo();
                    }
                    break;
                case 98://关注 取消关注
                    MyLogger.i("InterfaceManager", "REQUEST_APP_FOLLOW--" + response);
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    if (reqResultBean != null && reqResultBean.getCode() == 200) {
                        // isFollow still holds the state from before the toggle. When it is false
                        // the reply means a follow succeeded; requestAnchorInfo then reloads the
                        // button state and isFollow.
                        if (!isFollow) {
                            TXToastUtil.getInstatnce().showMessage("关注成功");
                        } else {
                            TXToastUtil.getInstatnce().showMessage("取消关注");
                        }

                        requestAnchorInfo();

                    } else if (reqResultBean != null) {
                        // On a code other than 200, the server's error message is shown and
                        // nothing is refreshed.
                        TXToastUtil.getInstatnce().showMessage(reqResultBean.getError_msg());
                    }

                    break;
                case 102://获取用户动态
                    MyLogger.i("REQUEST_APP_USER_TIMELINE", "response--" + response);
                    TimeLineBean timeLineBean = gson.fromJson(response, TimeLineBean.class);
                    if (timeLineBean != null && timeLineBean.getCode() == 200) {
                        // A null or empty result leaves the adapter's current timeline unchanged.
                        if (!UIUtils.isNullOrEmpty(timeLineBean.getResult())) {
                            adapter.setDynamicList(timeLineBean.getResult());
                        }
                    }
                    break;
                case 103://动态点赞
                    MyLogger.i("REQUEST_APP_TIMELINE_PRAISE", "response--" + response);
                    TimeLinePraiseBean timeLinePraiseBean = gson.fromJson(response, TimeLinePraiseBean.class);
                    // The server message is toasted whatever the code. Only 200 reloads the full
                    // timeline to show the new praise.
                    if (timeLinePraiseBean != null) {
                        TXToastUtil.getInstatnce().showMessage(timeLinePraiseBean.getMsg());
                        if (timeLinePraiseBean.getCode() == 200) {
                            requestUserTimeline();
                        }
                    }
                    break;
                case 57://主播广告
                    AnchorAdBean anchorAdBean = gson.fromJson(response, AnchorAdBean.class);
                    if (anchorAdBean != null && anchorAdBean.getCode() == 200) {
                        // Kept for the iv_to_reward click, which does nothing until this is set.
                        resultBean = anchorAdBean.getResult();
                        Glide.with(activity).load(resultBean.getPic()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivToReward);
                    }
                    break;

            }

        }
    };

    private void setAnchorInfo() {
        // store_url controls both the shop row's visibility here and the goto-shop click.
        store_url = infoBean.getStore_url();
        store_url = infoBean.getStore_url();
        if (Constants.isAnchorClient) {
            if (!TextUtils.isEmpty(store_url)) {
                llAnchorShop.setVisibility(View.VISIBLE);
            } else {
                llAnchorShop.setVisibility(View.GONE);
            }
        } else {
            llAnchorShop.setVisibility(View.GONE);
        }

        Glide.with(activity).load(infoBean.getAnchor_img()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAnchorAvatar);

        // It is the user's own page when the current user_id equals anchor_user_id. A logged-out
        // "0" normally differs from it.
        if (user_id.equals(anchor_user_id)) {
            tvAboutAnchor.setText("编辑>");
        } else {
            tvAboutAnchor.setText("关于TA>");
        }

        // An is_follow of 1 means the user already follows the anchor; any other value shows the
        // follow button.
        if (infoBean.getIs_follow() == 1) {
            isFollow = true;
            tvFocus.setText("已关注");
            tvFocus.setBackgroundResource(R.drawable.shape_bfbfbf_corner);
        } else {
            isFollow = false;
            tvFocus.setText("+ 关注");
            tvFocus.setBackgroundResource(R.drawable.shape_yellow_corner);
        }

        tvSignature.setText(infoBean.getAnchor_description());
        tvAnchorName.setText(infoBean.getAnchor_name());
        tvFocusCount.setText(infoBean.getFollow());
        tvFansCount.setText(infoBean.getFans());
        tvRewardCount.setText(infoBean.getReward());
        // The reward and group counts are concatenated with their suffixes; for example, 5 becomes
        // "5人已打赏 > ".
        tvRewardAnchorCount.setText(infoBean.getReward_count() + "人已打赏 > ");
        tvGroupCount.setText(infoBean.getGroup_count() + "个群聊 > ");

        Glide.with(activity).load(infoBean.getAnchor_img()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivShopAvatar);
        tvShopName.setText(infoBean.getAnchor_name());

        // The album list, together with anchor_id, is only handed over when it is non-empty, so an
        // empty list keeps the earlier albums.
        if (!UIUtils.isNullOrEmpty(infoBean.getBook_list())) {
            adapter.setAlbumList(infoBean.getBook_list(), anchor_id);
        }

    }

    /**
     * Null until an ad reply with code 200 arrives.
     */
    private AnchorAdBean.ResultBean resultBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_home_page;
    }


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // Following needs a login. Without one, the login screen opens and no request is
                // sent.
                case R.id.tv_focus: {
                    if (UIUtils.isLogin(activity)) {
                        requestFollow(anchor_id);
                    } else {
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
                break;
                case R.id.tv_about_anchor: {
                    // On the user's own page this opens settings with the loaded info, after a
                    // login check. On any other page it opens the introduction only once infoBean
                    // has loaded.
                    if (user_id.equals(anchor_user_id)) {
                        if (UIUtils.isLogin(activity)) {

                            startActivity(new Intent(activity, SettingActivity.class)
                                    .putExtra("isAnchorCome", true)
                                    .putExtra("infoBean", infoBean));
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    } else if (infoBean != null) {
                        startActivity(new Intent(activity, AnchorIntroductionActivity.class).putExtra("anchor_description", infoBean.getAnchor_description()));
                    }
                }
                break;
                case R.id.rl_anchor_reward: {
                    startActivity(new Intent(activity, AnchorRewardRankActivity.class).putExtra("anchorId", anchor_id));
                }
                break;
                case R.id.rl_anchor_group: {
                    if (UIUtils.isLogin(activity)) {
                        startActivity(new Intent(activity, AnchorGroupActivity.class).putExtra("anchor_user_id", anchor_user_id));
                    } else {
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
                break;
                case R.id.ll_goto_shop: {
                    // An empty store_url, including before anchor info arrives, gives a toast
                    // instead of opening the web view.
                    if (!TextUtils.isEmpty(store_url)) {
                        startActivity(new Intent(activity, WebViewActivity.class)
                                .putExtra("title", "主播商城")
                                .putExtra("loadUrl", store_url));
                    } else {
                        TXToastUtil.getInstatnce().showMessage("该主播暂无橱窗");
                    }
                }
                break;
                case R.id.iv_to_reward: {
                    if (resultBean != null) {
                        // The ad's type string selects the target screen. A type other than the
                        // four listed does nothing.
                        if (resultBean.getType().equals("book")) {

                            startActivity(new Intent(activity, AlbumDetailActivity.class)
                                    .putExtra("book_id", resultBean.getType_id()));
                        } else if (resultBean.getType().equals("tag")) {
                            startActivity(new Intent(activity, LableAlbumActivity.class)
                                    .putExtra("tagTitle", resultBean.getTitle())
                                    .putExtra("tagId", resultBean.getType_id()));

                        } else if (resultBean.getType().equals("link")) {
                            startActivity(new Intent(activity, WebViewActivity.class)
                                    .putExtra("title", resultBean.getTitle())
                                    .putExtra("loadUrl", resultBean.getLink()));

                        } else if (resultBean.getType().equals("compilation")) {
                            startActivity(new Intent(activity, CollectionToBuyActivity.class)
                                    .putExtra("compilation_id", resultBean.getType_id())
                            );
                        }
                    }
                }
                break;


            }

        }
    };

    @OnClick({R.id.btn_top, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top:
                // Scrolls back to position 0, the header, which the scroll listener then treats as
                // the top.
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onTimeLineZan(int id, int isZan) {
        if (UIUtils.isLogin(activity)) {
            if (isZan == 0) {
                requestTimelinePraise(id);
            } else {
                TXToastUtil.getInstatnce().showMessage("已点赞");
            }
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }

    }
}
