/*
 * Binds one IM message per row: the sender id followed by a colon, then the message body.
 */
package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.dradera.cier.R;

import java.util.List;

/**
 * One row per message of a chat: the sender and the text.
 */
public class ChatMessageAdapter extends BaseQuickAdapter<TIMMessage, BaseViewHolder> {

    public ChatMessageAdapter(Context context, List<TIMMessage> data) {
        super(R.layout.item_chat_message, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMMessage item) {
        helper.setText(R.id.tv_sender, item.getSender() + ":");
        // Only the first element is examined. If it exists and is a text element, its text is
        // shown; otherwise a fixed placeholder stands in for the whole message.
        if (item.getElement(0) != null && item.getElement(0).getType() == TIMElemType.Text) {
            helper.setText(R.id.tv_content, ((TIMTextElem) item.getElement(0)).getText());
        } else {
            helper.setText(R.id.tv_content, "[自定义消息]");
        }
    }
}
