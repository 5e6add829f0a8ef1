/*
 * Binds each UserMessageBean.ResultBean into item_user_message_remind, resetting the title,
 * content, time and button visibility on every call. Each tap is left to the screen's child click
 * listener.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.UserMessageBean;

import java.util.List;

/**
 * One row per message reminder; a join request still open has an approve button.
 */
public class UserMessageRemindAdapter extends BaseQuickAdapter<UserMessageBean.ResultBean, BaseViewHolder> {

    public UserMessageRemindAdapter(Context context, List<UserMessageBean.ResultBean> data) {
        super(R.layout.item_user_message_remind, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageBean.ResultBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCtime());
        // The approve button shows only when getClick() is 1 and getClick_type() equals "group".
        // TextUtils.equals handles null, so a null type hides the button. For example, click 1
        // with type "group" shows it, while click 0 hides it.
        helper.setGone(R.id.tv_agree_group, item.getClick() == 1 && TextUtils.equals(item.getClick_type(), "group"));
        helper.addOnClickListener(R.id.itemView, R.id.tv_agree_group);
    }
}
