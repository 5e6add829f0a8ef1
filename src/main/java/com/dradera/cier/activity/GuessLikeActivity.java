/*
 * Shows a "guess you like" list of books fetched over HTTP and opens an album detail screen when
 * an item is tapped. initView sets the title and attaches an adapter to the booksBeans list.
 * initData sends a GET request that carries the user id, with handler as its callback. handler
 * parses the response, refills that same list in place and notifies the adapter. The adapter, the
 * item click listener and handler all share booksBeans. handler is created with no looper
 * argument, so it runs on the thread that built the activity.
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
import com.dradera.cier.adapter.GuessLikeAdapter;
import com.dradera.cier.bean.ListenBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢
 */

public class GuessLikeActivity extends BaseActivity {

    /**
     * Set by the generated view binder, which is why these fields are not private.
     */
    TextView titleBarText;
    RecyclerView recyclerView;

    private GuessLikeAdapter adapter;
    /**
     * Only cleared and refilled, never reassigned, so the adapter keeps showing this same list.
     */
    private List<ListenBean.BooksBean> booksBeans = new ArrayList<>();
    /**
     * Sent as "0" when the cache holds no user data.
     */
    private String user_id = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("猜你喜欢");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestListen();
    }
    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuessLikeAdapter(this,booksBeans);
        recyclerView.setAdapter(adapter);
        // Shown while booksBeans is empty, for example before the response arrives or after a
        // non-200 code.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment,null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into booksBeans.
                startActivity(new Intent(activity, AlbumDetailActivity.class).putExtra("book_id",booksBeans.get(position).getBook_id()));
            }
        });
    }

    private void requestListen(){
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null){
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        // 52 is the message code that handler matches below to parse this response.
        InterfaceManager.executeHttpGetRequest(handler, "http://api.example/api/app_listen/" + user_id, 52);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the switch, so the progress dialog closes for any message code, not only
            // 52.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage","response--" + response);
            switch (msg.what){
                case 52:
                    // Gson returns null for a null or empty body, and the check below then leaves
                    // the list unchanged.
                    ListenBean listenBean = gson.fromJson(response,ListenBean.class);
                    if (listenBean != null){
                        // The list is cleared before the code is checked. With code 500 the list
                        // ends up empty and the empty view appears.
                        booksBeans.clear();
                        if (listenBean.getCode() == 200){
                            booksBeans.addAll(listenBean.getBooks());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Reached through the binder's listener on iv_back, so only that id leads to finish.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
