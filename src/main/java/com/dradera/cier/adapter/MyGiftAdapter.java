/*
 * Binds each owned gift to item_my_gift: the picture through Glide with the normal options, the
 * name, and the count.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.MyGiftBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row per gift the user owns, with how many.
 */
public class MyGiftAdapter extends BaseQuickAdapter<MyGiftBean.ResultBean, BaseViewHolder> {

    public MyGiftAdapter(Context context, List<MyGiftBean.ResultBean> data) {
        super(R.layout.item_my_gift, data);
        // Set so convert has a context for Glide.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGiftBean.ResultBean item) {
        Glide.with(mContext).load(item.getImg()).apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into((ImageView) helper.getView(R.id.iv_gift_pic));
        helper.setText(R.id.tv_gift_name, item.getName());
        // The count gets an x prefix, so a count of 3 shows as 'x3'.
        helper.setText(R.id.tv_gift_count, "x" + item.getCount());
    }
}
