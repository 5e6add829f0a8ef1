/*
 * Binds each member to a grid cell with a circular avatar and the member's name, reading the
 * bean's public fields anchor_img and anchor_name.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.AnchorMemberData;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One cell of the members grid: avatar and name.
 */
public class AnchorMemberAdapter extends BaseQuickAdapter<AnchorMemberData.ResultsBean, BaseViewHolder> {

    /**
     * Used for the Glide request; the constructor does not fill the base adapter's context field.
     */
    private Context context;

    public AnchorMemberAdapter(Context context, List<AnchorMemberData.ResultsBean> data) {
        super(R.layout.item_anchor_member, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorMemberData.ResultsBean item) {
        Glide.with(context).load(item.anchor_img)
                .apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_anchor_avatar));
        helper.setText(R.id.tv_anchor_name, item.anchor_name);
    }
}
