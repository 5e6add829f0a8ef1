/*
 * Shows each string of the list unchanged, one row per string.
 */
package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;

import java.util.List;

/**
 * One row per business-cooperation contact line.
 */
public class BusinessListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BusinessListAdapter(Context context, List<String> data) {
        super(R.layout.item_business_list, data);
        // Gives the base class a context before any row is bound.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_business, item);
    }
}
