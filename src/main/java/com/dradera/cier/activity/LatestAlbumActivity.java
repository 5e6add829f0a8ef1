/*
 * Shows the newest works, ordered by public_time, with pull-to-refresh and paged load-more of 20
 * items. Both gestures set refreshType and offset and then call requestNewest, which sends the
 * request through InterfaceManager with message code 34. handler parses the reply, stores
 * next_offset and total, and either replaces or appends rows. refreshType is the only link between
 * the gesture that started a request and how its reply is merged. The first load from initData
 * leaves refreshType false, so its rows are appended to the empty list.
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
import com.dradera.cier.bean.LatestAlbumBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class LatestAlbumActivity extends BaseActivity {

    TextView titleBarText;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private AlbumListAdapter adapter;
    /**
     * true for a pull-to-refresh and false for load-more or the first load. handler reads it to
     * choose between replacing and appending rows.
     */
    private boolean refreshType;
    /**
     * Holds Object so the tap handler checks each row's type before casting.
     */
    private List<Object> objectList = new ArrayList<>();
    /**
     * Total from the latest successful reply. It is 0 until then, so load-more stops until the
     * first page arrives.
     */
    private int total;
    /**
     * Offset sent with the next request. It is set to 0 by refresh and taken from next_offset in
     * handler.
     */
    private int offset = 0;
    private int count = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("最新作品");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestNewest();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlbumListAdapter(this, objectList);
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The 100 ms delay lets the refresh animation start before the request goes out.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting offset to 0 fetches the first page, and refreshType tells
                        // handler to replace the list.
                        refreshType = true;
                        offset = 0;
                        requestNewest();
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
                        // refreshType is cleared before the check, so a reply that is still
                        // pending from a refresh would be appended.
                        refreshType = false;
                        // For example, with total 30 and offset 20 another page is requested. Once
                        // offset reaches 30, the toast shows and load-more is marked finished.
                        if (offset >= total) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多的数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        requestNewest();
                    }
                }, 100);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only BooksBean rows open details. Rows of any other type ignore taps.
                if (objectList.get(position) instanceof LatestAlbumBean.BooksBean) {
                    LatestAlbumBean.BooksBean booksBean = (LatestAlbumBean.BooksBean) objectList.get(position);
                    startActivity(new Intent(activity, AlbumDetailActivity.class)
                            .putExtra("book_id", booksBean.getBook_id()));
                }
            }
        });
    }

    /**
     * 获取最新作品数据
     */
    private void requestNewest() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The order segment is fixed. The path ends with offset and count, for example
        // public_time/20/20 for the second page.
        InterfaceManager.executeHttpGetRequest(handler, "http://api.service.example/api/app_newest/" + "public_time/" + offset + "/" + count, 34);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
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
                case 34:
                    LatestAlbumBean latestAlbumBean = gson.fromJson(response, LatestAlbumBean.class);
                    // offset and total change only on a successful reply, so a failed page can be
                    // requested again with the same offset.
                    if (latestAlbumBean != null && latestAlbumBean.getCode() == 200) {
                        offset = latestAlbumBean.getNext_offset();
                        total = latestAlbumBean.getTotal();
                        // A refresh clears the rows and resets the no-more-data flag that an
                        // earlier load-more may have set.
                        if (refreshType) {
                            objectList.clear();
                            refreshLayout.finishRefresh();
                            refreshLayout.resetNoMoreData();
                        } else {
                            // Load-more is re-enabled and its animation ended before the new page
                            // is appended.
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        }
                        objectList.addAll(latestAlbumBean.getBooks());
                        adapter.notifyDataSetChanged();
                    } else if (refreshType) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    break;
            }
        }
    };
}
