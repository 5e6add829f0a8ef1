/*
 * Shows who the signed-in user follows and opens AnchorHomePageActivity for a tapped row.
 * updateView fetches the whole follow list using the user id from UseridTokenCache. The reply
 * arrives on handler, which replaces the contents of followsBeans, the list the adapter was built
 * over, and then refreshes the adapter.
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
import com.dradera.cier.adapter.UserFocusAdapter;
import com.dradera.cier.bean.UserFollowBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class UserFocusActivity extends BaseActivity {

    TextView titleBarText;
    RecyclerView recyclerView;
    private List<UserFollowBean.FollowsBean> followsBeans = new ArrayList<>();
    private UserFocusAdapter adapter;
    /**
     * Sent as the last two path segments and never changed, so the follow list is fetched in one
     * request with no paging.
     */
    private int offsetNum = 0, countNum = 999999;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_focus_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("我的关注");
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    /**
     * Fetching here means the list reloads each time BaseActivity calls updateView.
     */
    @Override
    protected void updateView() {
        requestGetUserFollow();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserFocusAdapter(this, followsBeans);
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1,
                R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        View emptyCollectView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyCollectView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // anchor_id is converted with String.valueOf before being put, while
                // anchor_user_id is passed as the bean returns it.
                startActivity(new Intent(activity, AnchorHomePageActivity.class)
                        .putExtra("anchor_id", String.valueOf(followsBeans.get(position).getAnchor_id()))
                        .putExtra("anchor_user_id", followsBeans.get(position).getAnchor_user_id()));
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void requestGetUserFollow() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String url = "http://api.server.example/api/app_userfollow/" + userid + "/" + offsetNum + "/" + countNum;
        // handler acts only on code 149, the one passed here.
        InterfaceManager.executeHttpGetRequest(handler, url, 149);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 149:
                    MyLogger.i("REQUEST_APP_USER_FOLLOW", "response--" + response);
                    UserFollowBean bean = gson.fromJson(response, UserFollowBean.class);
                    // No result code is checked here. The list is cleared first, so a null or
                    // empty follows list leaves the empty view showing, and any non-empty list
                    // replaces the old rows.
                    followsBeans.clear();
                    if (!UIUtils.isNullOrEmpty(bean.getFollows())) {
                        followsBeans.addAll(bean.getFollows());
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
