/*
 * Binds each anchor of the change-anchor dialog, given only as an avatar image address, to a cell
 * with a circular avatar and a change button.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * The anchors of the change-anchor dialog: an avatar picture each, with the button that switches to it.
 */
public class AnchorListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AnchorListAdapter(Context context, List<String> data) {
        super(R.layout.item_change_anchor, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_anchor_avatar));
        // Registers the button with the base adapter, so its taps reach the child click listener
        // set on the adapter, along with the row position.
        helper.addOnClickListener(R.id.tv_change_anchor);
    }
}
