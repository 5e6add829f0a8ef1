/*
 * Binds each of an anchor's audio books to a row showing its cover with rounded corners, its name
 * and its outline. It shares the row layout item_anchor_book_row with the recommended-book list
 * and the book rows of the anchor home page, so those rows look alike.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.anchorClientBean.AnchorAudioBookBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * An anchor's audio books: cover, name and outline.
 */
public class AnchorAudioBookAdapter extends BaseQuickAdapter<AnchorAudioBookBean.BooksBean, BaseViewHolder> {

    /** One book of the list, as the reply gives it. */
    public static class BooksBean extends AnchorAudioBookBean.BooksBean {
    }

    public AnchorAudioBookAdapter(Context context, List<AnchorAudioBookBean.BooksBean> data) {
        super(R.layout.item_anchor_book_row, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorAudioBookBean.BooksBean item) {
        // The corner radius argument is 8 here, against 5 in the adapters that load the book image
        // field.
        Glide.with(mContext).load(item.getBook_cover()).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(8))
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
    }
}
