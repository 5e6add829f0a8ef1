/*
 * Shows a vertical list of anchors loaded from the server, where each row has an avatar tap and a
 * follow button. updateView posts the list request, and handleMessage refills the shared list in
 * place and refreshes the adapter. A follow tap stores the row's current state in isFollow and
 * posts a follow request. On success, that flag picks the toast and the whole list is reloaded so
 * each button shows the server's state. Taps from a logged-out user open the login screen instead.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.HotAnchorAdapter;
import com.dradera.cier.bean.IndexAnchorBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：热门直播主播
 */
public class HotAnchorActivity extends BaseActivity {


    TextView titleBarText;
    RecyclerView recyclerView;

    private HotAnchorAdapter adapter;
    /**
     * This is the instance passed to the adapter and read by position in the click listener. It is
     * only cleared and refilled, never reassigned.
     */
    private List<IndexAnchorBean.ResultBean> list = new ArrayList<>();
    /**
     * These defaults are sent when the cache holds no user. Once a cached user has been read, the
     * fields keep its values for later requests.
     */
    private String user_id = "0";
    private String apptoken = "";
    /**
     * Holds the follow state of the last tapped row as it was before its request, so the reply
     * branch can tell a follow from an unfollow.
     */
    private boolean isFollow = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        titleBarText.setText("热门主播");
        initRecyclerView();

    }

    @Override
    protected void updateView() {
        requestIndexAnchorMore();

    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotAnchorAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);

        // The adapter shows this view whenever the list is empty, and that includes a failed load,
        // because the reply branch clears the list before checking the code.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.iv_avatar:
                        if (UIUtils.isLogin(activity)) {
                            startActivity(new Intent(activity, AnchorHomePageActivity.class)
                                    .putExtra("anchor_id", list.get(position).getAnchor_id())
                                    .putExtra("anchor_user_id", list.get(position).getAnchor_user_id()));
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;

                    case R.id.tv_focus:
                        if (UIUtils.isLogin(activity)) {
                            // An is_follow of 0 means the anchor is not followed. The same request
                            // is sent either way; for example, a row with is_follow 1 sets
                            // isFollow true, so a success shows the unfollow toast.
                            if (list.get(position).getIs_follow() == 0) {
                                isFollow = false;
                            } else {
                                isFollow = true;
                            }
                            requestFollow(list.get(position).getAnchor_id());
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;

                }


            }
        });


    }


    private void requestIndexAnchorMore() {

        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // A null data bean leaves user_id and apptoken unchanged, so a logged-out user sends the
        // defaults.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        // Code 97 routes this reply to the list branch of the handler's switch.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_index_anchor_more", params, 97);
    }

    private void requestFollow(String anchor_id) {

        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        // The anchor and user ids are path segments, and code 98 routes the reply to the follow
        // branch.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/app_follow/" + anchor_id + "/" + user_id, 98);
    }


    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every reply, before any parsing.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {

                case 97:
                    MyLogger.i("InterfaceManager", "REQUEST_APP_INDEX_ANCHOR--" + response);
                    IndexAnchorBean indexAnchorBean = gson.fromJson(response, IndexAnchorBean.class);
                    // A null bean, as from an empty body, leaves the list and screen unchanged.
                    if (indexAnchorBean != null) {
                        // Because the list is cleared first, a non-200 code or an empty result
                        // leaves it empty.
                        list.clear();
                        if (indexAnchorBean.getCode() == 200 && !UIUtils.isNullOrEmpty(indexAnchorBean.getResult())) {
                            list.addAll(indexAnchorBean.getResult());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 98:
                    MyLogger.i("InterfaceManager", "REQUEST_APP_FOLLOW--" + response);
                    ReqResultBean followBean = gson.fromJson(response, ReqResultBean.class);
                    if (followBean != null) {
                        if (followBean.getCode() == 200) {
                            // isFollow still holds the state from before the request, so false
                            // gives the follow-success toast and true gives the unfollow toast.
                            // Either way the list is then reloaded.
                            if (!isFollow) {
                                TXToastUtil.getInstatnce().showMessage("关注成功");
                            } else {
                                TXToastUtil.getInstatnce().showMessage("取消关注");
                            }
                            requestIndexAnchorMore();
                        } else {
                            // On a non-200 code the server's error text is shown and the list is
                            // not reloaded.
                            TXToastUtil.getInstatnce().showMessage(followBean.getError_msg());
                        }
                    }
                    break;


            }
        }

    };


    /**
     * Receives iv_back clicks from the binder, and any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

        }
    }
}
