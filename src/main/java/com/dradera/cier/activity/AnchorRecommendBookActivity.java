/*
 * Lists an anchor's recommended books and opens a book's detail screen when a row is tapped.
 * initView builds the adapter over booksBeans, adds a footer and sets the item listener. initData
 * then shows a progress dialog and sends one GET request, whose reply reaches handler as message
 * 4099. The handler refills booksBeans in place and notifies the adapter, so the adapter and the
 * click listener read the same list.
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
import com.dradera.cier.adapter.AnchorCommendBookAdapter;
import com.dradera.cier.anchorClientBean.AnchorRecommendBookBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class AnchorRecommendBookActivity extends BaseActivity {

    TextView titleBarText;
    RecyclerView recyclerView;

    private AnchorCommendBookAdapter adapter;
    /**
     * Handed to the adapter when it is built and afterwards only refilled in place with clear and
     * addAll, followed by notifyDataSetChanged.
     */
    private List<AnchorRecommendBookBean.BooksBean> booksBeans = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String resp = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + resp);
            if (msg.what == 4099) {
                AnchorRecommendBookBean anchorRecommendBookBean = gson.fromJson(resp, AnchorRecommendBookBean.class);
                // A null parse result returns early and keeps the current rows. Any non-null reply
                // clears the list first, so a non-200 code or a null book list leaves no rows.
                if (null == anchorRecommendBookBean) return;
                booksBeans.clear();
                if (anchorRecommendBookBean.getCode() == 200) {
                    if (anchorRecommendBookBean.getBooks() != null) {
                        booksBeans.addAll(anchorRecommendBookBean.getBooks());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("推荐书单");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestAnchorRecommendBook();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorCommendBookAdapter(this, booksBeans);
        recyclerView.setAdapter(adapter);
        // Inflated without a parent and added as the adapter's footer, so it follows the last book
        // row. Its ll_to_square child only shows a toast.
        View loadmoreView = getLayoutInflater().inflate(R.layout.layout_footerview_anchor, null);
        adapter.addFooterView(loadmoreView);
        loadmoreView.findViewById(R.id.ll_to_square).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TXToastUtil.getInstatnce().showMessage("去广场看看");
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into booksBeans. The tapped book's book_id
                // goes to AlbumDetailActivity under the extra key book_id.
                startActivity(new Intent(activity,AlbumDetailActivity.class)
                        .putExtra("book_id",booksBeans.get(position).getBook_id())
                );
            }
        });
    }

    private void requestAnchorRecommendBook() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path is fixed and there is no paging. The code 4099 passed here must match the check
        // in handleMessage.
        InterfaceManager.executeHttpGetRequest(handler, "http://api.example/api/zjl_anchor_recommand_book/668", 4099);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
