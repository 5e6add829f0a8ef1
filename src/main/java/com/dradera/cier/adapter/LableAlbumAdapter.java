/*
 * Binds each album of a channel to item_lable_album: the cover through Glide with the normal
 * options, then name, outline and narrator as text.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.ChannelBookBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row per album: cover, name, outline and narrator.
 */
public class LableAlbumAdapter extends BaseQuickAdapter<ChannelBookBean.BooksBean, BaseViewHolder> {

    public LableAlbumAdapter(Context context, List<ChannelBookBean.BooksBean> data) {
        super(R.layout.item_lable_album, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBookBean.BooksBean item) {
        Glide.with(mContext).load(item.getBook_cover()).apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into((ImageView) helper.getView(R.id.iv_book_cover));
        // The setText calls chain because each returns the same holder; the narrator gets a '播音：'
        // prefix, so an anchor value X shows as '播音：X'.
        helper.setText(R.id.tv_book_name, item.getBook_name())
                .setText(R.id.tv_book_outline, item.getBook_outline())
                .setText(R.id.tv_book_anchor, "播音：" + item.getAnchor());
    }
}
