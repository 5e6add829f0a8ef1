/*
 * Shows a vertical list of timeline posts fetched from the server, and lets the user like, comment
 * on, reward, block, report or delete them. Each request goes through InterfaceManager with the
 * shared handler and a numeric code, and handleMessage switches on that code. After a like, block
 * or delete succeeds, the handler calls requestTimeline again, so the list is reloaded in full.
 * The list field is filled in place and is the same object passed to the adapter, so each change
 * is followed by notifyDataSetChanged.
 */
package com.dradera.cier.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.wx.goodview.GoodView;
import com.dradera.cier.R;
import com.dradera.cier.activity.AnchorHomePageActivity;
import com.dradera.cier.activity.DynamicCommentDetailsActivity;
import com.dradera.cier.activity.GiftGivingActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.PublishDynamicActivity;
import com.dradera.cier.adapter.DiscoverAnchorDynamicAdapter;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.TimeLineBean;
import com.dradera.cier.bean.TimeLinePraiseBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.LoginEvent;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverAnchorDynamicFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DiscoverAnchorDynamicAdapter adapter;
    private List<TimeLineBean.ResultBean> list = new ArrayList<>();
    private Dialog dialog = null;
    /**
     * Holds the id last read from the login cache by a request method, and starts as "0". The
     * avatar click compares against it, so tapping your own avatar opens nothing.
     */
    private String user_id = "0";
    /**
     * Refreshed from the login cache before each POST and sent alongside user_id; nothing else
     * reads it.
     */
    private String apptoken = "";
    private GoodView mGoodView;
    /**
     * offsetNum and countNum become the last two path segments of the timeline URL. No code here
     * changes either one, so every reload asks for the same range.
     */
    private int offsetNum = 0;
    private int countNum = 999999;
    @BindView(R.id.iv_send_dynamic)
    ImageView ivSendDynamic;
    /**
     * Switches on msg.what, which matches the codes the request methods pass to InterfaceManager
     * (101, 103, 114, 264, 265, 272), and reads the response as a String from msg.obj. The
     * progress dialog is dismissed first for every code, so a spinner shown by any request is
     * hidden whichever branch runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            ReqResultBean resultBean;
            TimeLineBean timeLineBean;
            TimeLinePraiseBean tl;
            switch (msg.what) {
                case 103:
                    MyLogger.i("REQUEST_APP_TIMELINE_PRAISE", "response--" + response);
                    tl = gson.fromJson(response, TimeLinePraiseBean.class);
                    // If Gson returns null, for example for an empty response, both the toast and
                    // the reload are skipped.
                    if (tl != null) {
                        TXToastUtil.getInstatnce().showMessage(tl.getMsg());
                        if (tl.getCode() == 200) {
                            requestTimeline();
                        }
                    }
                    break;
                case 101:
                    MyLogger.i("REQUEST_APP_TIMELINE", "response--" + response);
                    timeLineBean = gson.fromJson(response, TimeLineBean.class);
                    if (timeLineBean != null) {
                        // The list is cleared whenever parsing succeeds. A non-200 code or an
                        // empty result therefore leaves the list empty instead of keeping the old
                        // posts.
                        list.clear();
                        if (timeLineBean.getCode() == 200 && !UIUtils.isNullOrEmpty(timeLineBean.getResult())) {
                            list.addAll(timeLineBean.getResult());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // A report only shows the server message; unlike the other actions, it does not
                // reload the list.
                case 264:
                    resultBean = gson.fromJson(response, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(resultBean.getMsg());
                    break;
                // Blocking one post (265), blocking a user (272) and deleting a post (114) all
                // reload the full timeline on code 200, so the affected posts disappear from the
                // list.
                case 265:
                    resultBean = gson.fromJson(response, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(resultBean.getMsg());
                    if (resultBean.getCode() == 200)
                        requestTimeline();
                    break;
                case 272:
                    resultBean = gson.fromJson(response, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(resultBean.getMsg());
                    if (resultBean.getCode() == 200)
                        requestTimeline();
                    break;
                case 114:
                    MyLogger.i("REQUEST_APP_DEL_TIMELINE", "response--" + response);
                    resultBean = gson.fromJson(response, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(resultBean.getMsg());
                    if (resultBean.getCode() == 200)
                        requestTimeline();
                    break;

            }
        }
    };

    public static DiscoverAnchorDynamicFragment newInstance() {

        return new DiscoverAnchorDynamicFragment();
    }

    /**
     * Any LoginEvent posted on the bus triggers a reload on the main thread; any other object is
     * ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object object) {
        if (object instanceof LoginEvent) {
            LoginEvent loginEvent = (LoginEvent) object;
            if (loginEvent != null) {
                requestTimeline();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_anchor_dynamic;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        mGoodView = new GoodView(activity);
    }

    /**
     * Every updateView call from BaseFragment triggers a fresh timeline request.
     */
    @Override
    protected void updateView() {
        requestTimeline();
    }

    /**
     * Must run before any reload, because requestTimeline and the handler call
     * adapter.notifyDataSetChanged and would throw while adapter is still null.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new DiscoverAnchorDynamicAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        // The footer row is added only when Constants.isAnchorClient is set, and clicking it only
        // shows a toast.
        if (Constants.isAnchorClient) {
            View footerView = getLayoutInflater().inflate(R.layout.layout_footerview_more_dynamic, null);
            adapter.addFooterView(footerView);
            footerView.findViewById(R.id.ll_more_dynamic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TXToastUtil.getInstatnce().showMessage("更多主播动态");
                }
            });
        }
        // No header is added, so each handler below uses the adapter position directly as an index
        // into list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.layout_zan:
                        // An is_praise value of 0 sends the like request; any other value only
                        // shows a toast.
                        if (list.get(position).getIs_praise() == 0) {
                            requestTimelinePraise(list.get(position).getId());
                        } else {
                            TXToastUtil.getInstatnce().showMessage("已点赞");
                        }
                        break;
                    case R.id.iv_avatar:
                        // An avatar whose user id equals user_id opens nothing; any other avatar
                        // opens the anchor home page with both the user id and the anchor id. This
                        // branch has no login check, so when logged out user_id may still be "0"
                        // or the last cached id.
                        if (!TextUtils.equals(user_id, list.get(position).getUser_id())) {
                            startActivity(new Intent(activity, AnchorHomePageActivity.class).putExtra("anchor_user_id", list.get(position).getUser_id()).putExtra("anchor_id", list.get(position).getAnchor_id()));
                        }
                        break;
                    case R.id.layout_comment:
                        if (UIUtils.isLogin(activity)) {
                            // The post is passed whole as a Serializable extra, so the cast throws
                            // unless the bean implements Serializable.
                            startActivity(new Intent(activity, DynamicCommentDetailsActivity.class).putExtra("resultBean", (Serializable) list.get(position)));
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;
                    case R.id.layout_reward:
                        if (UIUtils.isLogin(activity)) {
                            // The reward check compares against the user id read from the cache
                            // now, not the user_id field, and refuses to open the gift screen for
                            // your own post.
                            if (!TextUtils.equals(UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid(), list.get(position).getUser_id())) {
                                startActivity(new Intent(activity, GiftGivingActivity.class).putExtra("type", "timeLineReward").putExtra("resultBean", (Serializable) list.get(position)));
                            } else {
                                TXToastUtil.getInstatnce().showMessage("不可打赏自己呦~");
                            }
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;

                    case R.id.iv_operation:
                        if (UIUtils.isLogin(activity)) {
                            // Another user's post opens a three-option sheet (block post, block
                            // user, report). Your own post opens a confirmation dialog for
                            // deleting it instead.
                            if (!list.get(position).getUser_id().equals(UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid())) {
                                // The helper's return value is stored in dialog so the listener
                                // below can dismiss it. Taps can only arrive after this assignment
                                // has finished.
                                dialog = UIUtils.showDynamicPermissionsDialog(activity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        switch (v.getId()) {
                                            case R.id.ll_shield_this_dynamic:
                                                requestTimelineAddblack(list.get(position).getId(), list.get(position).getUser_id());
                                                break;
                                            case R.id.ll_shield_his_dynamic:
                                                requestUserAddblack(list.get(position).getUser_id());
                                                break;
                                            case R.id.ll_report_dynamic:
                                                requestTimelineTipoff(list.get(position).getId());
                                                break;
                                        }
                                        // Runs after every tap on the sheet, including ids not
                                        // handled above, so the sheet closes whichever option was
                                        // chosen.
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                // Only the positive button sends the delete request; the negative
                                // button's listener does nothing itself.
                                new TUIKitDialog(activity)
                                        .builder()
                                        .setCancelable(true)
                                        .setCancelOutside(true)
                                        .setTitle("是否删除当前动态?")
                                        .setDialogWidth(0.75f)
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestDelTimeline(list.get(position).getId());
                                            }
                                        })
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        })
                                        .show();
                            }
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));

                        }
                        break;
                }
            }
        });
    }

    /**
     * Each reload sets the send button to visible or gone from Constants.isTypeAnchor. When logged
     * in, it shows the progress dialog, refreshes user_id from the cache and issues a GET with
     * code 101, and the handler then replaces the list. When logged out, it clears the list at
     * once without a request or a progress dialog.
     */
    private void requestTimeline() {
        if (Constants.isTypeAnchor) {
            ivSendDynamic.setVisibility(View.VISIBLE);
        } else {
            ivSendDynamic.setVisibility(View.GONE);

        }
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            InterfaceManager.executeHttpGetRequest(handler, "https://api.sample-host.example/api/app_timeline/" + user_id + "/" + offsetNum + "/" + countNum, 101);
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends user_id, apptoken and timeline_id; the handler's 103 branch toasts the server message
     * and reloads on code 200.
     */
    private void requestTimelinePraise(int id) {
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            map.put("timeline_id", id);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.sample-host.example/api/app_timeline_praise", map, 103);

        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Follows the same pattern as the like request, but sends the post id under tl_id; the 264
     * response only produces a toast.
     */
    private void requestTimelineTipoff(int id) {
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            map.put("tl_id", id);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.sample-host.example/api/app_timeline_tipoff", map, 264);

        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Sends the post id as tl_id and its author as anchor_user_id; the 265 response reloads the
     * list on success.
     */
    private void requestTimelineAddblack(int id, String anchorId) {
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            map.put("tl_id", id);
            map.put("anchor_user_id", anchorId);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.sample-host.example/api/app_timeline_addblack", map, 265);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Blocks the author as a whole, so only anchor_user_id is sent with the credentials; the 272
     * response reloads the list on success.
     */
    private void requestUserAddblack(String anchorId) {
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            map.put("anchor_user_id", anchorId);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.sample-host.example/api/app_user_addblack", map, 272);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Has no login check of its own. It is only called from the delete confirmation, which is
     * reached inside a logged-in branch.
     */
    private void requestDelTimeline(int id) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("timeline_id", id);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.sample-host.example/api/app_del_timeline", map, 114);
    }

    /**
     * Opens the publish screen for a logged-in user and the login screen otherwise. The ViewBinder
     * also routes clicks on this id to this method.
     */
    @OnClick({R.id.iv_send_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_send_dynamic:
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, PublishDynamicActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }
}
