/*
 * Binds each recommended book of an anchor to a row showing a cover rounded with radius argument
 * 8, the book name and the outline, on the shared item_anchor_book_row layout.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.anchorClientBean.AnchorRecommendBookBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * The anchor's recommended book list: cover, name and outline.
 */
public class AnchorCommendBookAdapter extends BaseQuickAdapter<AnchorRecommendBookBean.BooksBean, BaseViewHolder> {

    public AnchorCommendBookAdapter(Context context, List<AnchorRecommendBookBean.BooksBean> data) {
        // This is the same row layout as the audio-book list, so both lists depend on the ids
        // iv_cover, tv_book_name and tv_book_outline in it.
        super(R.layout.item_anchor_book_row, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRecommendBookBean.BooksBean item) {
        Glide.with(mContext).load(item.getBook_cover()).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(8))
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
    }
}
