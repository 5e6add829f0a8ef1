/*
 * Feeds SpecialListData.ResultsBean items into item_special_list through BaseQuickAdapter. The
 * constructor stores the context in the inherited mContext. convert, called once per bound row,
 * sets the title and loads the picture URL with Glide.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.SpecialListData;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row per special topic: its picture with its title under it.
 */
public class SpecialListAdapter extends BaseQuickAdapter<SpecialListData.ResultsBean, BaseViewHolder> {

    public SpecialListAdapter(Context context, List<SpecialListData.ResultsBean> data) {
        super(R.layout.item_special_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialListData.ResultsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Uses the same rounded-corner options as the book lists, built for the argument 5.
        Glide.with(mContext).load(item.getPic()).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
