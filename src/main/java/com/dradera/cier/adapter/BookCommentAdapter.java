/*
 * Binds one comment per row: the writer's name, the text and the time string as given, plus the
 * avatar loaded through Glide with GlideRequestOptions' circleRequestOption.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.BookCommentData;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * Comments on a book: who wrote it, what and when.
 */
public class BookCommentAdapter extends BaseQuickAdapter<BookCommentData.CommentsBean, BaseViewHolder> {

    public BookCommentAdapter(Context context, List<BookCommentData.CommentsBean> data) {
        super(R.layout.item_book_comment, data);
        // Supplies the context that convert passes to Glide.with.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCommentData.CommentsBean item) {
        // Reads the fields straight from the bean and shows them unformatted.
        helper.setText(R.id.tv_user_name, item.user_name);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_time, item.ctime);
        Glide.with(mContext).load(item.avatar).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_avatar));
    }
}
