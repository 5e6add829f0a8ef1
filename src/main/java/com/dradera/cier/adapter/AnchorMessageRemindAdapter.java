/*
 * Shows each reminder string as the whole text of one row, with no other fields and no click
 * handling in this adapter.
 */
package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;

import java.util.List;

/**
 * One row per anchor reminder text.
 */
public class AnchorMessageRemindAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AnchorMessageRemindAdapter(Context context, List<String> data) {
        super(R.layout.item_anchor_message_remind, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as given, with no formatting.
        helper.setText(R.id.tv_content, item);
    }
}
