/*
 * Shows a reward ranking list that is fetched once when the screen opens. initView reads the
 * liveId extra before building the list, so requestAnchorRewardRank, called from initData, can put
 * both liveId and the anchorId string extra into the request path. HttpManager delivers the reply
 * to handler as message 70. The handler refills the list shared with the adapter and notifies it,
 * and the adapter's empty view covers the case where nothing was added.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorRewardRankAdapter;
import com.dradera.cier.bean.AnchorRewardRankBean;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward ranking for one live session, chosen by the "liveId" extra, or for an anchor by the "anchorId" extra (the anchor page's).
 */
public class AnchorRewardRankActivity extends BaseActivity {


    TextView titleBarText;
    RecyclerView recyclerView;


    private AnchorRewardRankAdapter adapter;
    private List<AnchorRewardRankBean.ResultBean> list = new ArrayList<>();
    /**
     * Read in initView, which runs before initData sends the request. It is 0 when the extra is
     * missing.
     */
    private int liveId;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String resp = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + resp);
            if (msg.what == 70) {
                AnchorRewardRankBean anchorRewardRankBean = gson.fromJson(resp, AnchorRewardRankBean.class);
                // Any non-null reply clears the old rows. They are refilled only when the code is
                // 200 and UIUtils.isNullOrEmpty rejects the result; otherwise the list stays
                // empty.
                if (null == anchorRewardRankBean) return;
                list.clear();
                if (anchorRewardRankBean.getCode() == 200) {
                    if (!UIUtils.isNullOrEmpty(anchorRewardRankBean.getResult())) {
                        list.addAll(anchorRewardRankBean.getResult());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_reward_rank_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("打赏榜");
        liveId = getIntent().getIntExtra("liveId", 0);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestAnchorRewardRank();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorRewardRankAdapter(activity, list);
        recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        // Inflated without a parent. The adapter displays it in place of rows while list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        adapter.setEmptyView(emptyView);
    }

    private void requestAnchorRewardRank() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // For example, liveId 7 with anchorId "12" gives a path ending in /7/12.
        String urlString = "http://api.example/api/app_live_reward_rank/" + liveId + "/" + getIntent().getStringExtra("anchorId");
        HttpManager.executeHttpGetRequest(handler, urlString, 70);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
