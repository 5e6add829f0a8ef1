/*
 * Lists TIMGroupBaseInfo objects from the IM SDK directly into item_user_group, with no app bean
 * in between. convert runs once per bound row, setting the group name and loading the face URL
 * through the inherited mContext.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.dradera.cier.R;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row per IM group of the user: its cover and its name.
 */
public class UserGroupAdapter extends BaseQuickAdapter<TIMGroupBaseInfo, BaseViewHolder> {

    public UserGroupAdapter(Context context, List<TIMGroupBaseInfo> data) {
        super(R.layout.item_user_group, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMGroupBaseInfo item) {
        helper.setText(R.id.tv_group_name, item.getGroupName());
        // Plain Glide options are used, so the cover gets no rounding or circle crop, unlike the
        // avatar lists.
        Glide.with(mContext).load(item.getFaceUrl()).apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into((ImageView) helper.getView(R.id.iv_group_cover));
    }
}
