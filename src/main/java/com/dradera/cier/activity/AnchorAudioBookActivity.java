/*
 * Shows the audiobooks of one anchor in a list. initView sets up the recycler view with an adapter
 * over booksBeans, a divider and a footer. initData starts an HTTP GET whose reply arrives at
 * handler as a Message. The handler parses the JSON with gson, refills booksBeans and notifies the
 * adapter. Tapping a row opens AlbumDetailActivity with that book's id. The adapter and the
 * handler share the booksBeans list, so the list is changed in place.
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
import com.dradera.cier.adapter.AnchorAudioBookAdapter;
import com.dradera.cier.anchorClientBean.AnchorAudioBookBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class AnchorAudioBookActivity extends BaseActivity {

    TextView titleBarText;
    RecyclerView recyclerView;

    private AnchorAudioBookAdapter adapter;
    /**
     * The adapter is given this same instance. Reassigning the field instead of calling clear and
     * addAll would leave the adapter showing a stale list.
     */
    private List<AnchorAudioBookBean.BooksBean> booksBeans = new ArrayList<>();

    /**
     * Appended to the request path in requestAnchorBook to pick whose books are fetched.
     */
    private String anchorId = "1772";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("有声书");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestAnchorBook();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorAudioBookAdapter(this, booksBeans);
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        // The footer's only action is a toast. It stays after the rows even when the list is
        // empty.
        View view = getLayoutInflater().inflate(R.layout.layout_footerview_anchor,null);
        adapter.addFooterView(view);
        view.findViewById(R.id.ll_to_square).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TXToastUtil.getInstatnce().showMessage("去广场看看");
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into booksBeans to read book_id,
                // which is passed as the "book_id" extra.
                AnchorAudioBookActivity.this.startActivity(new Intent(AnchorAudioBookActivity.this.activity, AlbumDetailActivity.class)
                .putExtra("book_id",booksBeans.get(position).getBook_id()));
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //请求主播有声书列表
    private void requestAnchorBook() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String url = "http://audiobook.example/api/anchor_book/" + anchorId;
        // The same 4100 value is the what code the handler checks. The reply reaches handler with
        // the response text in msg.obj.
        InterfaceManager.executeHttpGetRequest(handler, url, 4100);
    }

    /**
     * A Handler built without a Looper uses the constructing thread's looper. That is the
     * activity's main thread, so handleMessage may update the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog opened by requestAnchorBook is dismissed for every message,
            // before the what code is checked.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            if (msg.what == 4100) {
                AnchorAudioBookBean bean = gson.fromJson(response, AnchorAudioBookBean.class);
                if (bean != null) {
                    // The list is emptied whenever a bean is parsed. For example, code 500 or null
                    // books clears the list and notifies the adapter, so only the footer remains.
                    // Only code 200 with books refills it.
                    booksBeans.clear();
                    if (bean.getCode() == 200 && bean.getBooks() != null)
                        booksBeans.addAll(bean.getBooks());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
}
