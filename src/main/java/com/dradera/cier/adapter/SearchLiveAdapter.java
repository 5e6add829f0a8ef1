/*
 * Binds each live room found by a search to item_search_live: the rounded cover, title, anchor
 * name, and a status label derived from the numeric status.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.SearchLiveListBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/** One live room found by a search: cover, title, anchor and whether it is on. */
public class SearchLiveAdapter extends BaseQuickAdapter<SearchLiveListBean.ResultBean, BaseViewHolder> {

    public SearchLiveAdapter(Context context, List<SearchLiveListBean.ResultBean> data) {
        super(R.layout.item_search_live, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLiveListBean.ResultBean item) {
        Glide.with(mContext).load(item.getCover()).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                .into((ImageView) helper.getView(R.id.iv_live_cover));
        helper.setText(R.id.tv_live_title, item.getTitle());
        helper.setText(R.id.tv_anchor_name, item.getAnchor_name());
        helper.setText(R.id.tv_live_status, statusText(item.getStatus()));
    }

    /** 0 not started, 1 live, 2 ended. */
    private static String statusText(int status) {
        // Same mapping as the live history list: 1 gives '直播中', 0 gives '未开播', and 2 or any other
        // value gives '已结束'.
        return status == 1 ? "直播中" : status == 0 ? "未开播" : "已结束";
    }
}
