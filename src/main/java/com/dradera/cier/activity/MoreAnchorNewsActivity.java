/*
 * Lists every news item of the anchor in a vertical list with dividers, and a tap opens
 * NewsDetailActivity with the item's title and id. Loading is two chained requests on one handler.
 * initData asks for the anchor id (request 50), and that reply, whether it succeeds or not,
 * triggers the news request (request 56) for the resulting id. The news reply clears the list and
 * refills it only on error code 200.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorNewsAdapter;
import com.dradera.cier.bean.AnchorNewsData;
import com.dradera.cier.bean.GetAnchorIdData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * All news of the app's anchor (the host page shows only the first two); an item opens the article.
 */
public class MoreAnchorNewsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private AnchorNewsAdapter adapter;
    private List<AnchorNewsData.ResultsBean> newsList = new ArrayList<>();
    /**
     * Fallback anchor id, kept when the id lookup does not return 200.
     */
    private String anchor_id = "1772";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_anchor_news;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("主播新闻");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new CustomDecoration(activity, OrientationHelper.VERTICAL, R.drawable.divider_mileage, 15));
        adapter = new AnchorNewsAdapter(activity, newsList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes newsList directly, which holds because the adapter was built on
                // this same list.
                startActivity(new Intent(activity, NewsDetailActivity.class)
                        .putExtra("newsTitle", newsList.get(position).title)
                        .putExtra("newsId", newsList.get(position).news_id));
            }
        });
    }

    @Override
    protected void initData() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/cier_index_anchorid", 50);
    }

    private void requestAnchorNews() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path carries the anchor id, then 0 and 99999 as its range; there is no paging on
        // this screen.
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/fmapp_news/" + anchor_id + "/0/99999", 56);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The id lookup's dialog is dismissed here, and requestAnchorNews shows a new one, so
            // each of the two requests has its own dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 50:
                    GetAnchorIdData getAnchorIdData = gson.fromJson(response, GetAnchorIdData.class);
                    // Only a 200 reply replaces the fallback id; the news are requested either
                    // way.
                    if (getAnchorIdData.errorcoe == 200) {
                        anchor_id = getAnchorIdData.anchor_id;
                    }
                    requestAnchorNews();
                    break;
                case 56:
                    AnchorNewsData anchorNewsData = gson.fromJson(response, AnchorNewsData.class);
                    newsList.clear();
                    // A failed reply leaves the list empty rather than keeping the items shown
                    // before.
                    if (anchorNewsData.errorcode == 200) {
                        newsList.addAll(anchorNewsData.results);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
