/*
 * Fills each item_home_live row from a live-list entry: the cover is loaded with Glide's normal
 * request options, then title, anchor name and visit count are shown; no click handling is set
 * here.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.HomeIndexLivingBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * homePage 直播Adapter
 */
public class HomeLiveAdapter extends BaseQuickAdapter<HomeIndexLivingBean.ResultBean, BaseViewHolder> {

    private Context context;

    public HomeLiveAdapter(Context context, List<HomeIndexLivingBean.ResultBean> data) {
        super(R.layout.item_home_live, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIndexLivingBean.ResultBean item) {
        Glide.with(context).load(item.getCover()).
                apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_live_title, item.getTitle());
        helper.setText(R.id.tv_live_anchor_name, item.getAnchor_name());
        // The count gets a "人" suffix by string concatenation, so a count of 12 is shown as "12人".
        helper.setText(R.id.tv_live_visit_count, item.getVisit_count()+"人");
    }
}
