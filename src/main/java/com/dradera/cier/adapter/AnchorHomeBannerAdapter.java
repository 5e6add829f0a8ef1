package com.dradera.cier.adapter;

import android.text.TextUtils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.cier.anchorClientBean.AnchorHomeBannerBean;

/**
 * Fills each page of the anchor-client hub's banner with its picture, through Fresco.
 */
public class AnchorHomeBannerAdapter implements BGABanner.Adapter<SimpleDraweeView, AnchorHomeBannerBean.ResultBean> {

    @Override
    public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, AnchorHomeBannerBean.ResultBean model, int position) {
        if (!TextUtils.isEmpty(model.getPic())) {
            itemView.setImageURI(model.getPic());
        }
    }
}
