/*
 * Fills the item_anchor_row layout for each UserFollowBean.FollowsBean with a circle-cropped
 * anchor image, the name, the description and the fans figure. Glide gets the context kept in the
 * inherited mContext.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.UserFollowBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * The anchors I follow: avatar, name, introduction and fans.
 */
public class UserFocusAdapter extends BaseQuickAdapter<UserFollowBean.FollowsBean, BaseViewHolder> {

    public UserFocusAdapter(Context context, List<UserFollowBean.FollowsBean> data) {
        super(R.layout.item_anchor_row, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFollowBean.FollowsBean item) {
        Glide.with(mContext).load(item.getAnchor_img()).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getAnchor_name());
        helper.setText(R.id.tv_description, item.getAnchor_description());
        // String concatenation turns whatever getFans returns into text after the fixed label and
        // its space.
        helper.setText(R.id.tv_fans, "粉丝 " + item.getFans());
        // setGone with false always hides tv_focus in this list, whatever the bean holds, so the
        // shared row layout shows no focus button here.
        helper.setGone(R.id.tv_focus, false);
    }
}
