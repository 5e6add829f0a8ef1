/*
 * Binds SearchResultData.ResultsBean items into the shared item_label_book layout through
 * BaseQuickAdapter, which calls convert each time a row is bound or rebound. The constructor
 * stores the context in the inherited mContext, and convert later hands that context to Glide.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.SearchResultData;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row per book found by a search: cover, name and outline.
 */
public class SearchResultAdapter extends BaseQuickAdapter<SearchResultData.ResultsBean, BaseViewHolder> {

    public SearchResultAdapter(Context context, List<SearchResultData.ResultsBean> data) {
        super(R.layout.item_label_book, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultData.ResultsBean item) {
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
        // Glide loads the cover URL with the rounded-corner options built for the argument 5.
        // SpecialBookListAdapter makes the same call into the same layout.
        Glide.with(mContext).load(item.getBook_img()).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                .into((ImageView) helper.getView(R.id.iv_book_img));
    }
}
