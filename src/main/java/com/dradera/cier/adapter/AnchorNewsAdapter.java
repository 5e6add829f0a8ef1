/*
 * Binds each news item of the anchor to a row that shows only its title, taken from the bean's
 * public title field; with no image to load, the adapter keeps no context of its own.
 */
package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.AnchorNewsData;

import java.util.List;

/**
 * One row of the anchor's news: its title.
 */
public class AnchorNewsAdapter extends BaseQuickAdapter<AnchorNewsData.ResultsBean, BaseViewHolder> {

    public AnchorNewsAdapter(Context context, List<AnchorNewsData.ResultsBean> data) {
        super(R.layout.item_anchor_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorNewsData.ResultsBean item) {
        helper.setText(R.id.tv_news_title, item.title);
    }
}
