/*
 * Binds each chat message to item_live_message, writing the sender followed by a full-width colon,
 * then the content, whose text color is chosen from the message type.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.LiveMessage;

import java.util.List;

/**
 * The lines of a live room's chat: who, then what; gifts stand out in orange, comings and goings in grey.
 */
public class LiveMessageAdapter extends BaseQuickAdapter<LiveMessage, BaseViewHolder> {

    public LiveMessageAdapter(Context context, List<LiveMessage> data) {
        super(R.layout.item_live_message, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMessage item) {
        helper.setText(R.id.tv_message_name, item.getUserName() + "：");
        helper.setText(R.id.tv_message_content, item.getContent());
        // Holds a color resource id, not a color value; it is resolved through the context's
        // resources below.
        int color;
        // Type 1 uses cFF7E18, types 2 and 3 share c999999, and every other type, 0 or unknown
        // ones included, falls back to white.
        if (item.getType() == 1) {
            color = R.color.cFF7E18;
        } else if (item.getType() == 2 || item.getType() == 3) {
            color = R.color.c999999;
        } else {
            color = R.color.white;
        }
        ((TextView) helper.getView(R.id.tv_message_content)).setTextColor(mContext.getResources().getColor(color));
    }
}
