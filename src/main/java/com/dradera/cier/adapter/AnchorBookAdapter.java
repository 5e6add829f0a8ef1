/*
 * Binds each of the anchor's books to a row with a rounded cover, the name and the outline,
 * reading the bean's public fields directly rather than through getters.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.AnchorBookData;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row of the anchor's books: cover, name and outline.
 */
public class AnchorBookAdapter extends BaseQuickAdapter<AnchorBookData.ResultsBean, BaseViewHolder> {

    /**
     * Kept in its own field and used for the Glide request; this constructor does not set the base
     * adapter's context field.
     */
    private Context context;

    public AnchorBookAdapter(Context context, List<AnchorBookData.ResultsBean> data) {
        super(R.layout.item_anchor_book, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorBookData.ResultsBean item) {
        Glide.with(context).load(item.book_img)
                .apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                .into((ImageView) helper.getView(R.id.iv_book_img));
        helper.setText(R.id.tv_book_name, item.book_name);
        helper.setText(R.id.tv_book_outline, item.book_outline);
    }
}
