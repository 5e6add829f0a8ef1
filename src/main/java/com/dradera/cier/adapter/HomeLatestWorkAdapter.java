/*
 * Binds each latest-album entry into an item_home_latest_work row: the cover is loaded with Glide
 * using the shared normal request options, name, outline, anchor and author go into four text
 * views, and a row tap opens AlbumDetailActivity with that entry's id under the "book_id" extra.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.activity.AlbumDetailActivity;
import com.dradera.cier.bean.LatestAlbumBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

public class HomeLatestWorkAdapter extends BaseQuickAdapter<LatestAlbumBean.BooksBean, BaseViewHolder> {

    /**
     * Held for Glide loads and for starting the detail activity from the click listener.
     */
    private Context context;

    public HomeLatestWorkAdapter(Context contexts, List<LatestAlbumBean.BooksBean> data) {
        super(R.layout.item_home_latest_work, data);
        this.context = contexts;
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestAlbumBean.BooksBean item) {
        Glide.with(context).load(item.getBook_img()).
                apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
        helper.setText(R.id.tv_book_anchor, item.getAnchor());
        helper.setText(R.id.tv_book_auchor, item.getBook_author());
        // A new listener is set on every bind and captures this bind's item, so a recycled row
        // opens the album it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AlbumDetailActivity.class)
                        .putExtra("book_id", item.getBook_id()));
            }
        });
    }
}
