/*
 * Shows a paged album ranking with pull-to-refresh and load-more. The refresh and load-more
 * listeners share offset and refreshType with the handler. Refresh sets refreshType to true and
 * offset to 0. Load-more sets refreshType to false and stops once offset reaches total. Each
 * request asks for count items starting at offset. The handler takes next_offset and total from
 * the response, replaces the list on refresh or appends to it on load-more, and always stops the
 * matching indicator. Tapping a ranking entry opens AlbumDetailActivity with that entry's book_id.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AlbumListAdapter;
import com.dradera.cier.bean.AlbumRankBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品排行榜详情页
 */

public class AlbumRankActivity extends BaseActivity {
    TextView titleBarText;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private AlbumListAdapter adapter;
    /**
     * Typed as Object so the adapter can hold any item type; only RanksBean entries react to taps.
     */
    private List<Object> objectList = new ArrayList<>();
    /**
     * offset is the next start index from the server, count is the page size of 20, and total
     * comes from the last response. For example, with total 45 and next_offset values of 20, 40
     * and 60, the fourth load-more sees 60 >= 45 and shows no more data.
     */
    private int offset = 0,count = 20,total;
    /**
     * The first request runs with refreshType false, so it appends to the empty list and turns
     * load-more on.
     */
    private boolean refreshType;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            if (msg.what == 8449) {
                AlbumRankBean albumRankBean = gson.fromJson(response, AlbumRankBean.class);
                if (albumRankBean != null) {
                    if (albumRankBean.getCode() == 200) {
                        // offset and total are updated before the branch, so both refresh and
                        // load-more continue from the server's next_offset.
                        offset = albumRankBean.getNext_offset();
                        total = albumRankBean.getTotal();
                        if (refreshType) {
                            objectList.clear();
                            refreshLayout.finishRefresh();
                            // Resetting lets load-more work again after an earlier no-more-data
                            // state.
                            refreshLayout.resetNoMoreData();
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        }
                        objectList.addAll(albumRankBean.getRanks());
                        adapter.notifyDataSetChanged();
                        // Returning here skips the fallback below, which only stops the
                        // indicators.
                        return;
                    }
                }
            }
            // An unknown code, an empty parse or a non-200 response only stops the active
            // indicator, keeping the list and offset unchanged.
            if (refreshType) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("作品排行");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestRank();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlbumListAdapter(this, objectList);
        recyclerView.setAdapter(adapter);

        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(view);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // refreshType and offset are set inside the delayed runnable, so they change only
                // when the request actually goes out, 100 ms later.
                refreshLayout.getLayout().postDelayed(new Runnable() {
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = false;
                        // Stops without a request once the server's next offset has reached the
                        // reported total.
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

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The type check guards the cast, because objectList is typed as Object.
                if (objectList.get(position) instanceof AlbumRankBean.RanksBean) {
                    AlbumRankBean.RanksBean ranksBean = (AlbumRankBean.RanksBean) objectList.get(position);
                    startActivity(new Intent(activity, AlbumDetailActivity.class)
                            .putExtra("book_id", ranksBean.getBook_id()));
                }
            }
        });
    }

    private void requestRank() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path ends with offset and count, so the first page requests 0/20.
        InterfaceManager.executeHttpGetRequest(handler, "http://app.example/api/rank/album/" + offset + "/" + count, 8449);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
