/*
 * Lists the rewards the signed-in user has received. initView sets up the list with a divider
 * decoration and an empty view over the shared list. initData sends one POST tagged 120, and only
 * when a user is logged in, asking from offset 0 for up to 999999 entries so that one reply holds
 * everything. The handler clears the list, refills it only on code 200 with a non-empty result,
 * and then notifies the adapter. The screen therefore shows the latest reply's rows or the empty
 * view.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorUserRewardAdapter;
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

public class MyReceivedRewardActivity extends BaseActivity {
    TextView titleBarText;
    RecyclerView recyclerView;
    private AnchorUserRewardAdapter adapter;
    /**
     * Changed in place and shared with the adapter. Assigning a new list would cut the adapter off
     * from later updates.
     */
    private List<UserRewardBean.ResultBean> list = new ArrayList<>();
    /**
     * Both values go into every request unchanged, since nothing in this class modifies them, so
     * every request starts at the first entry.
     */
    private int offsetNum = 0;
    private int countNum = 999999;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_reward;
    }

    @Override
    protected void initView() {
        titleBarText.setText("我收到的打赏");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestMyReceiveReward();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AnchorUserRewardAdapter(activity, list);
        CustomDecoration decoration = new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
    }

    private void requestMyReceiveReward() {
        // When no user is logged in, no request is sent and no dialog is shown, so the empty view
        // remains.
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();

            Map<String, Object> params = new HashMap<>();
            params.put("user_id", userid);
            params.put("apptoken", apptoken);
            // These two go into the map as Integer values, unlike the two String entries.
            params.put("offsetNum", offsetNum);
            params.put("countNum", countNum);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_my_receive_reward", params, 120);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 120:
                    MyLogger.i("REQUEST_APP_MY_RECEIVE_REWARD", "response--" + response);
                    UserRewardBean bean = gson.fromJson(response, UserRewardBean.class);
                    // The list is cleared before the code check, so an error reply or an empty
                    // result leaves the empty view instead of stale rows.
                    list.clear();
                    if (bean.getCode() == 200 && !UIUtils.isNullOrEmpty(bean.getResult())) {
                        list.addAll(bean.getResult());
                    }
                    // A full notify is needed because the list was changed directly rather than
                    // through the adapter.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}
