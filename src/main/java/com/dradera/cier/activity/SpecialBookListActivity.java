/*
 * Shows a paged list of books for one channel, taking the title and channel id from the launching
 * intent. initView sets the title and wires the list, and initData fetches the first page. Each
 * load-more gesture bumps pageId and fetches the next page. The reply arrives on handler, which
 * appends results to listData, the list the adapter was built over, and then refreshes the
 * adapter. After any reply with a non-200 error code, load-more stops requesting and only reports
 * that there is no more data.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dradera.cier.R;
import com.dradera.cier.adapter.SpecialBookListAdapter;
import com.dradera.cier.bean.SpecialBookListData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题书籍列表
 */
public class SpecialBookListActivity extends BaseActivity {

    TextView titleBar;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private SpecialBookListAdapter adapter;
    private List<SpecialBookListData.ResultsBean> listData = new ArrayList<>();
    /**
     * Sort field placed in the request path between the channel id and the page number.
     */
    private String fieldType = "public_time";
    private String title, channelId;
    /**
     * Page numbers start at 1 and are only ever incremented, so each fetched page is appended
     * after the earlier ones.
     */
    private int pageId = 1;
    /**
     * Stays true until a reply carries a non-200 error code; nothing in this class sets it back to
     * true.
     */
    private boolean isHasData = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_booklist;
    }

    @Override
    protected void initView() {
        // The caller supplies both extras, and channelId goes into every request path.
        title = getIntent().getStringExtra("title");
        channelId = getIntent().getStringExtra("channelId");
        titleBar.setText(title);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestChannel();
    }

    /**
     * 展示书单列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built over listData, which handler later appends to before calling
        // notifyDataSetChanged.
        adapter = new SpecialBookListAdapter(activity, listData);
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_list_view, 30));
        recyclerView.setAdapter(adapter);
        View emptyNavView = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        adapter.setEmptyView(emptyNavView);

        // Pull-to-refresh is off, so the list only grows through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);//是否启用自动加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The check runs 100 ms later, on the layout's UI thread. For example, after page
                // 3 has loaded with code 200, a scroll to the end requests page 4, but once
                // isHasData is false no request is sent.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isHasData) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                            refreshlayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        pageId++;
                        requestChannel();
                    }
                }, 100);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into listData.
                startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", listData.get(position).getBook_id()));
            }
        });

    }

    public void onViewClicked(View view) {
        if (view.getId()==R.id.iv_back){
            finish();
        }
    }

    /**
     * 请求专题列表数据
     */
    private void requestChannel() {
        // The progress dialog shown here is dismissed by handler when any message arrives.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String url = "http://api.server.example/api/fmapp_channel/" + channelId + "/" + fieldType + "/" + pageId;
        // handler acts only on messages whose what equals the 8 passed here.
        HttpManager.executeHttpGetRequest(handler, url, 8);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            if (msg.what == 8) {
                SpecialBookListData result = gson.fromJson(response, SpecialBookListData.class);
                // finishLoadMore runs for both outcomes, so the loading footer closes even when
                // the error code is not 200.
                refreshLayout.finishLoadMore();
                // Only error code 200 appends results, and any other value ends paging. For
                // example, if pages 1 to 4 succeed and page 5 returns another code, the list keeps
                // four pages and later scrolls only show the toast.
                if (result.getErrorcode() == 200) {
                    listData.addAll(result.getResults());
                } else {
                    isHasData = false;
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
}
