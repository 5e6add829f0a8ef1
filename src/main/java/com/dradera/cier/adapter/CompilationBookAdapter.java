/*
 * Binds one book of a compilation per cell: the name, and the cover loaded through Glide with
 * roundCornerRequestOption(5).
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.CompilationInfoBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * The books of a compilation, three to a row: cover and name.
 */
public class CompilationBookAdapter extends BaseQuickAdapter<CompilationInfoBean.ResultBean.BookListBean, BaseViewHolder> {

    public CompilationBookAdapter(Context context, List<CompilationInfoBean.ResultBean.BookListBean> data) {
        super(R.layout.item_compilation_book, data);
        // Gives convert the context it hands to Glide.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompilationInfoBean.ResultBean.BookListBean item) {
        helper.setText(R.id.tv_book_name, item.getBook_name());
        // Glide drops any earlier load on the same ImageView, so a reused cell shows this book's
        // cover.
        Glide.with(mContext).load(item.getBook_cover()).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                .into((ImageView) helper.getView(R.id.iv_book_cover));
    }
}
