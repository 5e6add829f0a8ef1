package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.TimeLineBean;

import java.util.List;

/**
 * A user's own posts; comment, and delete when the list allows it, go to the screen's child click
 * listener.
 */
public class AnchorDynamicAdapter extends BaseQuickAdapter<TimeLineBean.ResultBean, BaseViewHolder> {

    private boolean isDelete;

    public AnchorDynamicAdapter(Context context, List<TimeLineBean.ResultBean> data) {
        super(R.layout.item_anchor_dynamic, data);
        mContext = context;
    }

    /** Shows the delete button on each post. */
    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLineBean.ResultBean item) {
        TimeLineRows.bind(mContext, helper, item);
        helper.setGone(R.id.iv_operation, false);
        helper.setGone(R.id.layout_reward, false);
        helper.setGone(R.id.iv_del_dynamic, isDelete);
        helper.addOnClickListener(R.id.iv_del_dynamic, R.id.layout_comment);
    }
}
