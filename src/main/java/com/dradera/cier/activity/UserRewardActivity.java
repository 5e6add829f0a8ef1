/*
 * Shows the signed-in user's reward history, loaded with a single request. initData reads the
 * cached user id and token and posts the reward request when the user is logged in. The reply
 * reaches handler, which refills list and notifies the adapter built in initView. Logged-out users
 * get no request, so only the empty-list view shows.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.adapter.UserRewardAdapter;
import com.dradera.cier.bean.UserRewardBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRewardActivity extends BaseActivity {

    TextView titleBarText;
    RecyclerView recyclerView;
    private UserRewardAdapter adapter;
    private List<UserRewardBean.ResultBean> list = new ArrayList<>();
    /**
     * These defaults stay in place, and are never sent, when the user is not logged in.
     */
    private String user_id = "0", apptoken = "";
    /**
     * Sent unchanged as offset 0 and a count of 999999, so a single request asks for up to 999999
     * records from the start, with no paging.
     */
    private int offsetNum = 0, countNum = 999999;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_reward_layout;
    }

    @Override
    protected void initData() {
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            requestMyReward();
        }
    }

    @Override
    protected void initView() {
        titleBarText.setText("打赏记录");
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserRewardAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        // BaseQuickAdapter shows this view whenever list is empty, including after a failed or
        // empty reply.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        adapter.setEmptyView(emptyView);
    }

    private void requestMyReward() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("offsetNum", offsetNum);
        map.put("countNum", countNum);
        // Reply code 119 is the only case handler handles.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_my_reward", map, 119);
    }

    /**
     * Created with the activity on the main thread, so its replies run on the main thread, where
     * list and the adapter are touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before parsing, so the dialog closes for any reply.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 119:
                    MyLogger.i("REQUEST_APP_MY_REWARD", "response--" + response);
                    UserRewardBean rewardBean = gson.fromJson(response, UserRewardBean.class);
                    // Cleared first, so a non-200 code or an empty result leaves the list empty
                    // instead of showing stale rows.
                    list.clear();
                    if (rewardBean.getCode() == 200 && !UIUtils.isNullOrEmpty(rewardBean.getResult())) {
                        list.addAll(rewardBean.getResult());
                    }
                    // adapter comes from initView, so initView must have run before the reply is
                    // handled.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
