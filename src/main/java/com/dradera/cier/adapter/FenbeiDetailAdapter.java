/*
 * Binds one fenbei income per row: the title, the source and the sender joined into one line, the
 * time, and the amount with a plus sign.
 */
package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.FenbeiDetailBean;

import java.util.List;

/**
 * One row per fenbei income: what it was for, its source and sender, when, and the fenbei.
 */
public class FenbeiDetailAdapter extends BaseQuickAdapter<FenbeiDetailBean.ResultBean, BaseViewHolder> {

    public FenbeiDetailAdapter(Context context, List<FenbeiDetailBean.ResultBean> data) {
        super(R.layout.item_fenbei_detail, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FenbeiDetailBean.ResultBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Concatenation joins the two values, so source A and nickname B show as A · B.
        helper.setText(R.id.tv_source, item.getSource_title() + " · " + item.getNickname());
        helper.setText(R.id.tv_time, item.getCtime());
        helper.setText(R.id.tv_fenbei, "+" + item.getFenbei());
    }
}
