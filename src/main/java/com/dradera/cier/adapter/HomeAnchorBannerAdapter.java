/*
 * Fills the pages of a BGABanner: for each page the banner hands over, the item's pic is loaded
 * into that page's ImageView through Glide with the shared normal request options.
 */
package com.dradera.cier.adapter;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.dradera.cier.bean.CIERBannerData;
import com.dradera.cier.utils.GlideRequestOptions;

/**
 * Fills each page of the home banner with its picture.
 */
public class HomeAnchorBannerAdapter implements BGABanner.Adapter<ImageView, CIERBannerData.ResultBean> {

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, CIERBannerData.ResultBean model, int position) {
        // The context comes from the item view itself, so the adapter needs no context of its own;
        // the banner decides which model goes with which page view.
        Glide.with(itemView.getContext()).load(model.pic)
                .apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into(itemView);
    }
}
