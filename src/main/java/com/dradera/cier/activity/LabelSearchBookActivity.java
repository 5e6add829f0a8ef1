/*
 * Shows a paged list of the books in one channel, sorted by publish time, rank or comment count as
 * picked through three labels. initView reads channelId and name from the Intent and builds the
 * list, and initData sends the first request. Each request goes through HttpManager with message
 * code 4, and handler parses the reply with gson, stores the next offset and the total, and
 * appends or replaces rows. offsetNum, orderType, totalCount and lableList are shared by the label
 * clicks, the load-more listener and handler. An offsetNum of 0 when a reply arrives means the
 * reply starts a fresh list.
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
import com.dradera.cier.adapter.LabelBookAdapter;
import com.dradera.cier.bean.LableBookData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class LabelSearchBookActivity extends BaseActivity {


    /**
     * These fields are filled by the view binder before initView runs and are nulled again on
     * unbind.
     */
    TextView titleBar;
    TextView tv_label_1;
    TextView tv_label_2;
    TextView tv_label_3;
    TextView tv_count;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private LabelBookAdapter labelBookAdapter;
    private String channelId;
    /**
     * Path segment that picks the sort order. Each label click sets it before re-requesting.
     */
    private String orderType="public_time";
    /**
     * Offset sent with the next request. handler replaces it with the server's next_offset, and a
     * label click resets it to 0.
     */
    private int offsetNum=0 ;
    /**
     * Page size, sent as the last path segment.
     */
    private int countNum=20;
    /**
     * Total from the most recent reply. Load-more stops once offsetNum reaches it, and it stays 0
     * until the first reply arrives.
     */
    private int totalCount;
    private String name;
    private List<LableBookData.ResultsBean> lableList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_search_book;
    }

    @Override
    protected void initView() {
        channelId=getIntent().getStringExtra("channelId");
        name=getIntent().getStringExtra("name");
        titleBar.setText(name);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestWaterfall();
    }
    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        // activity is the context field inherited from BaseActivity.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        labelBookAdapter = new LabelBookAdapter(activity,lableList);
        recyclerView.setAdapter(labelBookAdapter);
        View emptyView=getLayoutInflater().inflate(R.layout.layout_empty_list_data,null);
        // The empty view appears while lableList has no rows, for example after a failed first
        // page.
        labelBookAdapter.setEmptyView(emptyView);
        labelBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes lableList directly, because the adapter was built over this
                // list and is refreshed after every change to it.
                startActivity(new Intent(activity, BookInfoActivity.class)
                        .putExtra("book_id",lableList.get(position).getBook_id()));
            }
        });
        // Pull-to-refresh is off. New pages come only from load-more at the bottom of the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The 100 ms delay lets the load-more animation start before the check and the
                // request run.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With totalCount 45 and offsetNum 40, another page is requested. Once a
                        // reply sets offsetNum to 45 or more, later attempts show the toast and
                        // mark no more data. Before the first reply both values are 0, so
                        // load-more stops right away.
                        if(offsetNum>=totalCount){
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        requestWaterfall();
                    }
                }, 100);
            }
        });
    }

    /**
     * 获取标签数据（书）
     */
    private void requestWaterfall() {
        // handler dismisses this dialog first, whatever the message code.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path is built from channelId, orderType, offsetNum and countNum. Code 4 lets handler
        // recognise the reply.
        HttpManager.executeHttpGetRequest(handler,"http://api.service.example/api/fmapp_waterfall/"+channelId+"/"+orderType+"/"+offsetNum+"/"+countNum,4);
    }

    /**
     * Each label click marks its label, resets offsetNum to 0 and sets the order, so the next
     * reply replaces the list instead of appending to it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_label_1:
                setLabelStyle(true,false,false);
                offsetNum=0;
                orderType="public_time";
                requestWaterfall();
                break;
            case R.id.tv_label_2:
                setLabelStyle(false,true,false);
                offsetNum=0;
                orderType="r_rank";
                requestWaterfall();
                break;
            case R.id.tv_label_3:
                setLabelStyle(false,false,true);
                offsetNum=0;
                orderType="r_comment";
                requestWaterfall();
                break;
        }
    }

    /**
     * 设置排序标签的选中颜色
     */
    private void setLabelStyle(boolean label1,boolean label2,boolean label3){
        // The selected label gets c6355EA and the other two get c535353, so exactly one label is
        // highlighted for each call the code makes.
        tv_label_1.setTextColor(label1?getResources().getColor(R.color.c6355EA):getResources().getColor(R.color.c535353));
        tv_label_2.setTextColor(label2?getResources().getColor(R.color.c6355EA):getResources().getColor(R.color.c535353));
        tv_label_3.setTextColor(label3?getResources().getColor(R.color.c6355EA):getResources().getColor(R.color.c535353));
    }

    /**
     * A Handler built with no Looper runs on the thread that creates the activity, so replies are
     * processed on the UI thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response= (String) msg.obj;
            MyLogger.i("handleMessage","response--"+response);
            switch (msg.what){
                case 4:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_WATERFALL--" + response);
                    LableBookData lableBookData = gson.fromJson(response, LableBookData.class);
                    // The load-more animation is ended on every reply, including the first page
                    // and label switches.
                    refreshLayout.finishLoadMore();
                    // offsetNum still holds the requested offset at this point. A value of 0 means
                    // a first page, so old rows are dropped and the no-more-data flag is cleared.
                    if (offsetNum == 0) {
                        lableList.clear();
                        refreshLayout.resetNoMoreData();
                    }
                    // The total and the offset are taken even when errorcode is not 200. Only
                    // adding the results depends on that code.
                    totalCount=lableBookData.getTotal();
                    offsetNum=lableBookData.getNext_offset();
                    // The header shows the server total, for example 共45个 when total is 45.
                    tv_count.setText("共"+lableBookData.getTotal()+"个");
                    if (lableBookData.getErrorcode() == 200) {
                        lableList.addAll(lableBookData.getResults());
                    }
                    labelBookAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
