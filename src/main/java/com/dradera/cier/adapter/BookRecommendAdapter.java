/*
 * Binds one similar book per row. It shows the name, the outline and the reader after a fixed
 * prefix, and loads the cover through Glide with roundCornerRequestOption(5).
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.BookInfoSimilarData;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * Books like the one shown: cover, name, outline and reader.
 */
public class BookRecommendAdapter extends BaseQuickAdapter<BookInfoSimilarData.ResultsBean, BaseViewHolder> {

    public BookRecommendAdapter(Context context, List<BookInfoSimilarData.ResultsBean> data) {
        super(R.layout.item_book_recommend, data);
        // Gives convert the context that Glide uses.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookInfoSimilarData.ResultsBean item) {
        helper.setText(R.id.tv_book_name, item.book_name);
        helper.setText(R.id.tv_book_outline, item.book_outline);
        helper.setText(R.id.tv_book_anchor, "播音：" + item.anchor);
        // Glide drops any earlier load on the same ImageView, so a reused row shows this book's
        // cover.
        Glide.with(mContext).load(item.book_cover).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                .into((ImageView) helper.getView(R.id.iv_book_cover));
    }
}
