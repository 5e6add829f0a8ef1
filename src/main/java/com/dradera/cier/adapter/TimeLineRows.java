/*
 * Gathers the binding of a post row into one static method. An adapter calls it with its own
 * context and holder. bind resets each text, count and the like state from the
 * TimeLineBean.ResultBean. When the post has pictures, it attaches a fresh three-column grid with
 * a TimeLinePicAdapter to the nested RecyclerView. A tap in that grid hands its position to
 * UIUtils.previewImageView.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.TimeLineBean;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.FullyGridLayoutManager;

/**
 * Fills one post row (item_anchor_dynamic): author, time, text, pictures, like and comment counts.
 * A tap on a picture shows the post's pictures from that one.
 */
final class TimeLineRows {

    /**
     * Private, so the class is never instantiated and is used only through bind.
     */
    private TimeLineRows() {
    }

    static void bind(final Context context, BaseViewHolder helper, final TimeLineBean.ResultBean item) {
        Glide.with(context).load(item.getUser_avatar()).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_time, item.getCtime());
        helper.setText(R.id.tv_content, item.getContent());
        // The text is set even when empty. The view is then gone rather than left blank.
        helper.setGone(R.id.tv_content, !UIUtils.isNullOrEmpty(item.getContent()));
        helper.setText(R.id.tv_zan_num, String.valueOf(item.getPraise_num()));
        helper.setText(R.id.tv_comment_num, String.valueOf(item.getComment_num()));
        // Only the value 1 marks the like icon selected; 0 or any other value clears it. Because
        // the clear happens too, a recycled row does not keep an old like.
        helper.getView(R.id.iv_zan).setSelected(item.getIs_praise() == 1);

        RecyclerView picView = helper.getView(R.id.picView);
        helper.setGone(R.id.picView, !UIUtils.isNullOrEmpty(item.getPic_url()));
        // A new layout manager and a new adapter are built on every bind. When there are no
        // pictures nothing is replaced, and the previous grid stays attached but gone.
        if (!UIUtils.isNullOrEmpty(item.getPic_url())) {
            picView.setLayoutManager(new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            TimeLinePicAdapter pics = new TimeLinePicAdapter(context, item.getPic_url());
            pics.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position counts cells of getPic_url but is used as an index into
                    // getReal_pic_url, so the two lists must keep the same order. A null or empty
                    // real list makes the tap do nothing.
                    if (!UIUtils.isNullOrEmpty(item.getReal_pic_url())) {
                        UIUtils.previewImageView(context, item.getReal_pic_url(), position);
                    }
                }
            });
            picView.setAdapter(pics);
        }
    }
}
