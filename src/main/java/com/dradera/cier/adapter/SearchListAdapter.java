/*
 * Binds each album from the search results to item_album_list: name, anchor and outline as text,
 * and the cover through Glide with rounded-corner options.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.SearchResultBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row per album found by a search: cover, name, anchor, outline.
 */
public class SearchListAdapter extends BaseQuickAdapter<SearchResultBean.BooksBean, BaseViewHolder> {

    public SearchListAdapter(Context context, List<SearchResultBean.BooksBean> data) {
        super(R.layout.item_album_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean.BooksBean item) {
        helper.setText(R.id.tv_book_name, item.getBook_name());
        // The anchor is shown bare, without the '播音：' prefix the channel album rows add.
        helper.setText(R.id.tv_anchor, item.getAnchor());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
        Glide.with(mContext).load(item.getBook_img()).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                .into((ImageView) helper.getView(R.id.iv_book_img));
    }
}
