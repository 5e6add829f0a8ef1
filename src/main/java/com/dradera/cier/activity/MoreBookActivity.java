/*
 * Shows the list of an anchor's works fetched from the server and opens a book's detail screen
 * when a row is tapped. initRecyclerView binds the adapter to anchorBookList. initData reads the
 * login credentials and the anchor_id extra and then posts the request. HttpManager's reply
 * reaches handler with code 25, where the JSON is parsed, the shared list is refilled in place and
 * the adapter is notified. The adapter is created in initView and used by handler, so the list
 * view must be set up before a reply is handled.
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
import com.dradera.cier.adapter.MoreBookAdapter;
import com.dradera.cier.bean.AnchorBookData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreBookActivity extends BaseActivity {
    TextView titleBar;
    RecyclerView recyclerView;
    /**
     * These are the values sent when nobody is logged in, because initData overwrites both from
     * the cache only when UIUtils.isLogin is true.
     */
    private String user_id = "0";
    private String apptoken = "";
    private MoreBookAdapter adapter;
    /**
     * The adapter holds this same instance. handler mutates it in place, so the rows update after
     * notifyDataSetChanged, and replacing the reference would leave the adapter on the old list.
     */
    private List<AnchorBookData.ResultsBean> anchorBookList = new ArrayList<>();
    private String anchor_id;
    /**
     * A Handler built without a Looper uses the constructing thread's looper, so responses are
     * handled on the UI thread. msg.obj carries the raw response text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed for every message, including codes that no case
            // handles.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            AnchorBookData anchorBookData;
            switch (msg.what) {
                case 25:
                    anchorBookData = gson.fromJson(response, AnchorBookData.class);
                    // The list is cleared before errorcode is checked, so a non-200 reply shows an
                    // empty list rather than stale rows.
                    anchorBookList.clear();
                    if (anchorBookData.errorcode == 200) {
                        anchorBookList.addAll(anchorBookData.results);
                    }
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_book_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("更多作品");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        // 主播id
        anchor_id = getIntent().getStringExtra("anchor_id");
        requestAnchorBook();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MoreBookAdapter(activity, anchorBookList);
        // The row divider is drawn from divider_mileage, with the arguments 1 and 15 passed to
        // CustomDecoration.
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes anchorBookList directly, because the adapter wraps that same
                // list.
                startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", anchorBookList.get(position).book_id));
            }
        });
    }

    /**
     * 请求app_anchorbook(主播作品列表数据)
     */
    private void requestAnchorBook() {
        //打开转圈对话框
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        final String url = "https://app.example/api/fmapp_anchorbook";
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("anchor_id", anchor_id);
        // 25 is the what value that handler switches on, so changing it here without changing the
        // case leaves the reply in the default branch.
        HttpManager.executeHttpPostRequest(handler, url, params, 25);

    }

    public void onViewClicked(View view) {
        // Only iv_back is routed here by the binder, and any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
