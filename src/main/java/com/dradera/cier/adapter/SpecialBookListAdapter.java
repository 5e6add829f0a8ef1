/*
 * Binds the books of a SpecialBookListData response into item_label_book, the layout
 * SearchResultAdapter also fills, so only the bean type differs between the two. BaseQuickAdapter
 * calls convert for each row it binds. All three views are set on every call, so a recycled row
 * keeps nothing from its earlier book.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.SpecialBookListData;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row per book of a special topic: cover, name and outline.
 */
public class SpecialBookListAdapter extends BaseQuickAdapter<SpecialBookListData.ResultsBean, BaseViewHolder> {

    public SpecialBookListAdapter(Context context, List<SpecialBookListData.ResultsBean> data) {
        super(R.layout.item_label_book, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialBookListData.ResultsBean item) {
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
        // The cover is loaded through the mContext set in the constructor, with the same
        // rounded-corner options the search list uses.
        Glide.with(mContext).load(item.getBook_img()).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                .into((ImageView) helper.getView(R.id.iv_book_img));
    }
}
