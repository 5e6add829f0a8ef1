/*
 * Binds each book of a tag's list to item_label_book: the cover is loaded through Glide with
 * rounded-corner options, and the name and outline are set as text.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.LableBookData;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row of a tag's books: cover, name and outline.
 */
public class LabelBookAdapter extends BaseQuickAdapter<LableBookData.ResultsBean, BaseViewHolder> {

    /**
     * A field of its own rather than the base class's mContext; convert uses it for every Glide
     * load.
     */
    private Context context;

    public LabelBookAdapter(Context context, List<LableBookData.ResultsBean> data) {
        super(R.layout.item_label_book, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LableBookData.ResultsBean item) {
        // The argument 5 to roundCornerRequestOption is the same one the other book and live cover
        // lists pass, so these covers match theirs.
        Glide.with(context).load(item.getBook_img())
                .apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                .into((ImageView) helper.getView(R.id.iv_book_img));
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
    }
}
