/*
 * Shows the gift choices in item_live_gift and keeps one picked position. The item click listener
 * set in the constructor stores the tapped position and redraws every row; convert then marks only
 * the row at that position, and getSelected turns the position back into a bean for the caller.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.LiveGiftBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/** The gifts to choose from, picture, name and price; a tap picks one (and the pick is marked). */
public class LiveGiftAdapter extends BaseQuickAdapter<LiveGiftBean.ResultBean, BaseViewHolder> {

    /**
     * -1 means no gift has been picked yet.
     */
    private int selected = -1;

    public LiveGiftAdapter(Context context, List<LiveGiftBean.ResultBean> data) {
        super(R.layout.item_live_gift, data);
        mContext = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selected = position;
                // A full redraw is needed so the row picked earlier loses its mark, not only so
                // the new one gains it.
                notifyDataSetChanged();
            }
        });
    }

    /** The gift picked, or null. */
    public LiveGiftBean.ResultBean getSelected() {
        // The bounds check keeps a stale position from throwing after the data shrinks; with 3
        // gifts and selected at 5, null is returned.
        return selected >= 0 && selected < getData().size() ? getData().get(selected) : null;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGiftBean.ResultBean item) {
        Glide.with(mContext).load(item.getPic()).apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into((ImageView) helper.getView(R.id.iv_gift_pic));
        helper.setText(R.id.tv_gift_name, item.getName());
        helper.setText(R.id.tv_gift_price, item.getFenbei() + "分贝");
        // Set on every bind, true or false, so a recycled row drops a mark left from the row it
        // showed before.
        helper.itemView.setSelected(helper.getAdapterPosition() == selected);
    }
}
