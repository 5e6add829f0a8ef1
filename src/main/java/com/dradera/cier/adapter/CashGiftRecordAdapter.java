/*
 * Binds one exchange record per row. It loads the gift image through Glide with
 * normalRequestOption, then shows the gift name, the points spent with a minus sign and unit, and
 * the status and time text as given.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.GiftExchangeLogBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row per points exchange: the gift, the points it took, its state and when.
 */
public class CashGiftRecordAdapter extends BaseQuickAdapter<GiftExchangeLogBean.ResultBean, BaseViewHolder> {

    public CashGiftRecordAdapter(Context context, List<GiftExchangeLogBean.ResultBean> data) {
        super(R.layout.item_cash_gift_record, data);
        // Provides the context that convert passes to Glide.with.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftExchangeLogBean.ResultBean item) {
        Glide.with(mContext).load(item.getImg()).apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into((ImageView) helper.getView(R.id.iv_gift_pic));
        helper.setText(R.id.tv_gift_name, item.getName());
        // Concatenation builds the points text, so a core of 200 shows as -200积分.
        helper.setText(R.id.tv_gift_core, "-" + item.getCore() + "积分");
        helper.setText(R.id.tv_status, item.getStatus());
        helper.setText(R.id.tv_time, item.getCtime());
    }
}
