/*
 * Binds a mixed list whose items are either ranking entries or latest-album books, choosing the
 * fields by the item's runtime type. Both kinds share one row layout: ranking rows show their
 * place and no outline, book rows hide the place and show the outline, and both get a cover with
 * rounded corners.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.AlbumRankBean;
import com.dradera.cier.bean.LatestAlbumBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row per album of the ranking (with its place) or of the latest albums: cover, name, anchor, outline.
 */
public class AlbumListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public AlbumListAdapter(Context context, List<Object> data) {
        super(R.layout.item_album_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Set by the matching branch; for an item of any other type it stays null, only the cover
        // load below runs, and the text views are left as they were.
        String img = null;
        if (item instanceof AlbumRankBean.RanksBean) {
            AlbumRankBean.RanksBean rank = (AlbumRankBean.RanksBean) item;
            helper.setText(R.id.tv_rank, String.valueOf(rank.getRank_num()));
            // Made visible again because the row may be recycled from a book row, where the place
            // is hidden.
            helper.getView(R.id.tv_rank).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_book_name, rank.getBook_name());
            helper.setText(R.id.tv_anchor, rank.getAnchor());
            // Cleared so that a recycled book row's outline does not show on a ranking row.
            helper.setText(R.id.tv_book_outline, "");
            img = rank.getBook_img();
        } else if (item instanceof LatestAlbumBean.BooksBean) {
            LatestAlbumBean.BooksBean book = (LatestAlbumBean.BooksBean) item;
            helper.getView(R.id.tv_rank).setVisibility(View.GONE);
            helper.setText(R.id.tv_book_name, book.getBook_name());
            helper.setText(R.id.tv_anchor, book.getAnchor());
            helper.setText(R.id.tv_book_outline, book.getBook_outline());
            img = book.getBook_img();
        }
        Glide.with(mContext).load(img).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                .into((ImageView) helper.getView(R.id.iv_book_img));
    }
}
