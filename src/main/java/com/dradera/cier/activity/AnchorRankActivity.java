/*
 * Shows a paged anchor ranking with pull-to-refresh and load-more. initView sets the title and
 * wires the list and the refresh layout, then initData sends the first request. Each request shows
 * a progress dialog and asks InterfaceManager for the page starting at offset, and the reply comes
 * back to handler as message 8450. The handler parses the JSON, stores offset and total from the
 * reply, and either replaces or appends rows. Which one it does depends on refreshType, which the
 * refresh and load-more callbacks set just before they request.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorRankAdapter;
import com.dradera.cier.bean.AnchorRankBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

public class AnchorRankActivity extends BaseActivity {


    TextView titleBarText;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private AnchorRankAdapter adapter;
    //上次获取榜单交互的位置
    private int offset = 0;
    /**
     * Total entries reported by the last successful reply. It starts at 0, so a load-more that
     * runs before any reply has succeeded finds offset >= total and is refused.
     */
    private int total;
    /**
     * Page size placed in every request path. Nothing changes it.
     */
    private int count = 20;
    /**
     * True while the pending reply belongs to a pull-to-refresh, which replaces the rows, and
     * false for load-more, which appends them. It starts false, so the first reply from initData
     * is appended and ends with finishLoadMore.
     */
    private boolean refreshType;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String resp = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + resp);
            if (msg.what == 8450) {
                AnchorRankBean anchorRankBean = null;
                try {
                    anchorRankBean = gson.fromJson(resp, AnchorRankBean.class);
                } catch (JsonParseException e) {
                    MyLogger.i("handleMessage", "parse failed--" + e.getMessage());
                }
                // On a parse failure or a non-200 code, only the spinner of whichever gesture
                // started the request is stopped. offset, total and the rows stay as they were.
                if (null == anchorRankBean || anchorRankBean.getCode() != 200) {
                    if (refreshType) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                if (anchorRankBean.getCode() == 200) {
                    // next_offset becomes the start of the next page. For example, a reply with
                    // next_offset 20 and total 45 lets the next load-more request offset 20. Once
                    // a reply's next_offset is 45 or more, load-more shows the no-more-data
                    // message instead.
                    offset = anchorRankBean.getNext_offset();
                    total = anchorRankBean.getTotal();
                    if (refreshType) {
                        refreshLayout.finishRefresh();
                        // Clears any earlier finishLoadMoreWithNoMoreData state, so load-more
                        // works again after a refresh restarted at offset 0.
                        refreshLayout.resetNoMoreData();
                        adapter.setAnchorRanks(anchorRankBean.getRanks());
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishLoadMore();
                        adapter.updateAnchorRanks(anchorRankBean.getRanks());
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_rank_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("主播排行");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestRank();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorRankAdapter(activity);
        recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout layout) {
                // The work is posted 100 ms later on the layout's view. Refresh restarts at offset
                // 0 and marks the pending reply as a replacement.
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        offset = 0;
                        requestRank();
                    }
                }, 100);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // refreshLayout here is the callback's parameter, which shadows the field of the
                // same name.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = false;
                        // This is checked before any request is made. Once offset has reached
                        // total, nothing is sent and load-more ends in its no-more-data state
                        // until the next refresh resets it.
                        if (offset >= total) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多的数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        requestRank();
                    }
                }, 100);
            }
        });
    }

    private void requestRank() {
        // handleMessage dismisses this dialog first for every message it receives, whatever the
        // message code.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String urlString = "http://api.example/api/rank/anchor/" + offset + "/" + count;
        InterfaceManager.executeHttpGetRequest(handler, urlString, 8450);
    }

    /**
     * Called through the binder's listener on iv_back. Any other view id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
