/*
 * Binds each of an anchor's groups to a row with the group's cover, name, member count and a
 * status text. The status text comes from GroupStatus.text for the group's status value, so the
 * wording lives there and not in this adapter.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.AnchorUserGroupBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row per group of one anchor's group chats: cover, name, members, and where the user stands with it.
 */
public class AnchorGroupAdapter extends BaseQuickAdapter<AnchorUserGroupBean.ResultBean, BaseViewHolder> {

    public AnchorGroupAdapter(Context context, List<AnchorUserGroupBean.ResultBean> data) {
        super(R.layout.item_group_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorUserGroupBean.ResultBean item) {
        helper.setText(R.id.tv_group_name, item.getGroup_name());
        // The count is followed by a fixed unit suffix, e.g. 12 becomes "12人".
        helper.setText(R.id.tv_member_count, item.getMember_count() + "人");
        helper.setText(R.id.tv_status, GroupStatus.text(item.getStatus()));
        Glide.with(mContext).load(item.getGroup_avatar()).apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into((ImageView) helper.getView(R.id.iv_group_cover));
    }
}
