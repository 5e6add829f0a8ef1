package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.TimeLineBean;

import java.util.List;

/**
 * The anchors' posts of the feed; the avatar, the more button, like, comment and reward go to the
 * screen's child click listener.
 */
public class DiscoverAnchorDynamicAdapter extends BaseQuickAdapter<TimeLineBean.ResultBean, BaseViewHolder> {

    public DiscoverAnchorDynamicAdapter(Context context, List<TimeLineBean.ResultBean> data) {
        super(R.layout.item_anchor_dynamic, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLineBean.ResultBean item) {
        TimeLineRows.bind(mContext, helper, item);
        helper.setGone(R.id.iv_del_dynamic, false);
        helper.addOnClickListener(R.id.iv_avatar, R.id.iv_operation, R.id.layout_zan, R.id.layout_comment, R.id.layout_reward);
    }
}
