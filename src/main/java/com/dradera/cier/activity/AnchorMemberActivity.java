/*
 * Lists an anchor's members in a two-column grid with paged loading. initData reads the
 * AnchorInfoData passed as a Serializable extra, fills the header from it and requests the first
 * page. Each reply appends its results to listData, which the adapter shares, then stores total
 * and next_offset. The load-more listener compares those two values before asking for another
 * page. Tapping a member opens AnchorInfoActivity for that member with isPlayerCome set to false.
 */
package com.dradera.cier.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorMemberAdapter;
import com.dradera.cier.bean.AnchorInfoData;
import com.dradera.cier.bean.AnchorMemberData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class AnchorMemberActivity extends BaseActivity {

    RelativeLayout rlTopBar;
    TextView titleBar;
    ImageView ivAnchorAvatar;
    TextView tvAnchorName;
    TextView tvAnchorDescription;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * totalCount and offset both come from the last reply; size is the page length sent in every
     * request URL.
     */
    private int totalCount;
    private int offset = 0;
    private int size = 6;
    private String anchor_id;

    private AnchorInfoData infoData;

    private List<AnchorMemberData.ResultsBean> listData = new ArrayList<>();
    private AnchorMemberAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_member_layout;
    }

    @Override
    protected void initView() {
        //顶部颜色
        StateAppBar.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.cEEEEEE));
        rlTopBar.setBackgroundColor(getResources().getColor(R.color.cEEEEEE));
        titleBar.setText("周家班成员");

        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Assumes the extra is present and is an AnchorInfoData; results is dereferenced straight
        // away for the id, avatar and text.
        infoData = (AnchorInfoData) getIntent().getSerializableExtra("AnchorInfoData");
        anchor_id = infoData.results.anchor_id;
        Glide.with(activity)
                .load(infoData.results.anchor_img)
                .apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into(ivAnchorAvatar);
        tvAnchorName.setText(infoData.results.anchor_name);
        tvAnchorDescription.setText(infoData.results.anchor_description);
        requestApprentice();
    }

    private void initRecyclerView() {
        // Two columns, so the six items of a page fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new AnchorMemberAdapter(activity, listData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(activity, AnchorInfoActivity.class)
                        .putExtra("anchor_id", listData.get(position).anchor_id)
                        .putExtra("isPlayerCome", false));
            }
        });

        // Pull-to-refresh is switched off; only load-more is used.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 100);
            }
        });

        // Load-more fires on its own when the list is scrolled to the end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with total 14, the first reply might set offset to 6; the
                        // next load-more then requests offset 6. Once offset reaches 14 or more, a
                        // toast shows and the layout is marked as having no more data.
                        if (offset >= totalCount) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        } else {
                            requestApprentice();
                        }
                    }
                }, 100);
            }
        });
    }

    private void requestApprentice() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path is anchor_id/offset/size, e.g. .../fmapp_apprentice/{anchor_id}/6/6 for the
        // second page; code 54 routes the reply.
        HttpManager.executeHttpGetRequest(handler,
                "http://audio.example/api/fmapp_apprentice/" + anchor_id + "/" + offset + "/" + size,
                54);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 54:
                    AnchorMemberData anchorMemberData = gson.fromJson(response, AnchorMemberData.class);
                    // Pages accumulate, so results are appended rather than replacing the list; a
                    // null or empty result list adds nothing.
                    if (!UIUtils.isNullOrEmpty(anchorMemberData.results)) {
                        listData.addAll(anchorMemberData.results);
                    }
                    adapter.notifyDataSetChanged();
                    // Ends the loading indicator even when the page was empty.
                    refreshLayout.finishLoadMore();
                    // Updated after the list, these values decide what the next load-more check
                    // does.
                    totalCount = anchorMemberData.total;
                    offset = anchorMemberData.next_offset;
                    break;
                default:
                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
