/*
 * Binds each label of the all-labels grid to a cell that shows only the label's name, using the
 * base adapter's row layout and holder.
 */
package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.HotTagData;

import java.util.List;

/**
 * One cell per label of the all-labels grid: its name.
 */
public class AllLabelsAdapter extends BaseQuickAdapter<HotTagData.ResultBean, BaseViewHolder> {

    public AllLabelsAdapter(Context context, List<HotTagData.ResultBean> data) {
        super(R.layout.item_all_labels, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotTagData.ResultBean item) {
        // The name is the only field shown; other fields of the label are not used here.
        helper.setText(R.id.tv_label, item.getName());
    }
}
