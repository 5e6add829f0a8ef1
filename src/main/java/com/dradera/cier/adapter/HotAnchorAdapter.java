/*
 * Binds each hot anchor to item_anchor_row: circular avatar, name, description, fan count and a
 * follow button whose text and background follow is_follow. Taps on the avatar and the button are
 * not handled here; they are registered as child clicks, so the owning screen's child click
 * listener receives them with the row position.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.IndexAnchorBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * Hot anchors with their follow button; the avatar and the button go to the screen's child click
 * listener.
 */
public class HotAnchorAdapter extends BaseQuickAdapter<IndexAnchorBean.ResultBean, BaseViewHolder> {

    public HotAnchorAdapter(Context context, List<IndexAnchorBean.ResultBean> data) {
        super(R.layout.item_anchor_row, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexAnchorBean.ResultBean item) {
        Glide.with(mContext).load(item.getAnchor_img()).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getAnchor_name());
        helper.setText(R.id.tv_description, item.getAnchor_description());
        helper.setText(R.id.tv_fans, "粉丝 " + item.getFans());
        // Only is_follow equal to 1 counts as followed; any other value shows '+ 关注' on the yellow
        // background.
        boolean followed = item.getIs_follow() == 1;
        helper.setText(R.id.tv_focus, followed ? "已关注" : "+ 关注");
        // The background is set on every bind, in both states, so a recycled row never keeps the
        // previous anchor's button style.
        helper.getView(R.id.tv_focus).setBackgroundResource(followed ? R.drawable.shape_bfbfbf_corner : R.drawable.shape_yellow_corner);
        helper.addOnClickListener(R.id.iv_avatar, R.id.tv_focus);
    }
}
