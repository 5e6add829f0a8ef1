/*
 * Shows a list of image URLs, one per cell of item_timeline_pic, and has no tap handling of its
 * own. TimeLineRows creates one of these for each bound post and adds the click listener.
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
 * The pictures of a post, one cell each.
 */
public class TimeLinePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TimeLinePicAdapter(Context context, List<String> data) {
        super(R.layout.item_timeline_pic, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each string goes to Glide as it is, with the plain options rather than the round or
        // circle ones.
        Glide.with(mContext).load(item).apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
