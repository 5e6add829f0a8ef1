/*
 * Shows the full list of rewards the logged-in anchor received, fetched in one request. initView
 * builds the adapter through newAdapter, initData sends the request through request, and the
 * shared handler parses the reply into list. A subclass swaps only those two methods to show a
 * different list with the same layout, parameters and parsing.
 */
package com.dradera.cier.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorUserRewardAdapter;
import com.dradera.cier.bean.UserRewardBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "我收到的" page of the anchor's rewards: every reward the anchor received.
 */
public class AnchorReceivedRewardFragment extends BaseFragment {

    /**
     * Set in initView, which runs before initData, so it exists before any reply reaches the
     * handler.
     */
    private BaseQuickAdapter<UserRewardBean.ResultBean, BaseViewHolder> adapter;
    /**
     * Protected so a subclass's adapter can be built on the same list object that the handler
     * fills.
     */
    protected List<UserRewardBean.ResultBean> list = new ArrayList<>();

    public static AnchorReceivedRewardFragment newInstance() {
        return new AnchorReceivedRewardFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_reward;
    }

    @Override
    protected void initView(View view) {
        // The page sits under the host screen's title bar.
        view.findViewById(R.id.topBar).setVisibility(View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = newAdapter();
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_comment, null));
    }

    @Override
    protected void initData() {
        // With no login nothing is requested, so the list stays empty and the empty view shows.
        if (UIUtils.isLogin(activity)) {
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
            params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
            // Offset 0 with a count of 999999 asks for everything from the start in one page.
            params.put("offsetNum", 0);
            params.put("countNum", 999999);
            request(params);
        }
    }

    protected BaseQuickAdapter<UserRewardBean.ResultBean, BaseViewHolder> newAdapter() {
        return new AnchorUserRewardAdapter(activity, list);
    }

    protected void request(Map<String, Object> params) {
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_my_receive_reward", params, 120);
    }

    /**
     * Does not read msg.what, so any request code works; a subclass sending 119 is parsed the same
     * way.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            MyLogger.i("REQUEST_REWARD_LIST", "response--" + response);
            UserRewardBean bean = gson.fromJson(response, UserRewardBean.class);
            // Cleared first, so a null, non-200 or empty result leaves an empty list rather than
            // the old one.
            list.clear();
            if (bean != null && bean.getCode() == 200 && !UIUtils.isNullOrEmpty(bean.getResult())) {
                list.addAll(bean.getResult());
            }
            adapter.notifyDataSetChanged();
        }
    };
}
