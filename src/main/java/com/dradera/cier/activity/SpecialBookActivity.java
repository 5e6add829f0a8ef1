/*
 * Shows a list of recommended topics and opens a different screen depending on the type of the
 * tapped item. initView sets the title and attaches an adapter that shares the listData instance.
 * initData starts a request whose reply reaches the Handler as message 7, which refills listData
 * in place and tells the adapter to redraw. The click listener turns the item's type string into a
 * case number and starts the matching activity with the item's id, title or link as extras.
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
import com.dradera.cier.adapter.SpecialListAdapter;
import com.dradera.cier.bean.SpecialListData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class SpecialBookActivity extends BaseActivity {

    TextView titleBar;
    RecyclerView recyclerView;

    private SpecialListAdapter adapter;
    /**
     * The adapter receives this same list object, so the handler must change it in place with
     * clear and addAll rather than assign a new list.
     */
    private List<SpecialListData.ResultsBean> listData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("更多专题");
        // The adapter must exist before the list reply arrives, because the handler calls
        // notifyDataSetChanged on it.
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestHotrecommend();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SpecialListAdapter(activity, listData);
        recyclerView.setAdapter(adapter);

        View inflate = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        // The empty-list layout shows whenever listData is empty, including after a failed load.
        adapter.setEmptyView(inflate);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                int type;
                // Maps the type string to a case number; an unknown type becomes -1, which matches
                // no case below, so the tap does nothing.
                switch (listData.get(position).getType()) {
                    case "book":
                        type = 0;
                        break;
                    case "userlink":
                        type = 1;
                        break;
                    case "link":
                        type = 2;
                        break;
                    case "tag":
                        type = 3;
                        break;
                    case "compilation":
                        type = 4;
                        break;
                    case "player":
                        type = 5;
                        break;
                    default:
                        type = -1;
                        break;
                }
                switch (type) {
                    case 0:
                        startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", listData.get(position).getType_id()));
                        break;
                    case 1:
                        // Personal links need a logged-in user: the user id is appended to the
                        // link, so link "page?uid=" and user id "42" load "page?uid=42". Otherwise
                        // the login screen opens instead.
                        if (UIUtils.isLogin(activity)) {
                            String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
                            startActivity(new Intent(activity, WebViewActivity.class)
                                    .putExtra("title", listData.get(position).getTitle())
                                    .putExtra("loadUrl", listData.get(position).getLink() + user_id));
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;
                    case 2:
                        startActivity(new Intent(activity, WebViewActivity.class)
                                .putExtra("title", listData.get(position).getTitle())
                                .putExtra("loadUrl", listData.get(position).getLink()));
                        break;
                    case 3:
                        startActivity(new Intent(activity, SpecialBookListActivity.class)
                                .putExtra("title", listData.get(position).getTitle())
                                .putExtra("channelId", listData.get(position).getType_id()));
                        break;
                    case 4:
                        startActivity(new Intent(activity, CollectionToBuyActivity.class)
                                .putExtra("compilation_id", Integer.parseInt(listData.get(position).getType_id())));
                        break;
                    case 5:
                        startActivity(new Intent(activity, AnchorInfoActivity.class)
                                .putExtra("anchor_id", listData.get(position).getType_id())
                                .putExtra("isPlayerCome", false));
                        break;
                }
            }
        });
    }

    private void requestHotrecommend() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Request code 7 is the msg.what the handler matches.
        HttpManager.executeHttpGetRequest(handler, "https://app.example/api/fmapp_hotrecommend", 7);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog closes for any message that reaches this handler.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // hot recommend list loaded
                case 7:
                    SpecialListData data = gson.fromJson(response, SpecialListData.class);
                    // The list is cleared before errorcode is checked, so a non-200 reply leaves
                    // it empty and the empty view appears.
                    listData.clear();
                    if (data.getErrorcode() == 200) {
                        listData.addAll(data.getResults());
                    }
                    // Called in both cases, so the adapter always shows the list's current
                    // contents.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}
