/*
 * Shows one member per cell, using the member's name card and falling back to the account id.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.dradera.cier.R;

import java.util.List;

/**
 * One cell per group member: the name card in the group, else the account.
 */
public class GroupMembersAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    public GroupMembersAdapter(Context context, List<GroupMemberInfo> data) {
        super(R.layout.item_group_member, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberInfo item) {
        // A missing detail counts as an empty card, so the account is shown whenever the card is
        // null or empty.
        String nameCard = item.getDetail() == null ? "" : item.getDetail().getNameCard();
        helper.setText(R.id.tv_member_name, TextUtils.isEmpty(nameCard) ? item.getAccount() : nameCard);
    }
}
