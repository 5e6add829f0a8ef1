/*
 * Binds each album comment row: a circular avatar, the user name, time, text and praise count,
 * with the praise icon selected when the comment's praise id is 1. The praise icon is the only
 * clickable part of the row. Its tap is forwarded to the listener from setListener, with the data
 * index and R.id.iv_zan, and is dropped while no listener is set.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.AlbumCommentBean;
import com.dradera.cier.listener.OnRecyclerViewClickListener;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row per album comment; a tap on the praise icon goes to the listener with R.id.iv_zan.
 */
public class AlbumCommentAdapter extends BaseQuickAdapter<AlbumCommentBean.CommentsBean, BaseViewHolder> {

    private OnRecyclerViewClickListener listener;

    public AlbumCommentAdapter(Context context, List<AlbumCommentBean.CommentsBean> data) {
        super(R.layout.item_album_comment, data);
        mContext = context;
    }

    public void setListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AlbumCommentBean.CommentsBean item) {
        Glide.with(mContext).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_user_name, item.getUser_name())
                .setText(R.id.tv_time, item.getCtime())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_zan_num, String.valueOf(item.getPraise_num()));
        // The selection state drives the icon's look; any praise id other than 1 shows it
        // unselected.
        helper.getView(R.id.iv_zan).setSelected(item.getPraise_id() == 1);
        helper.getView(R.id.iv_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Layout position counts header rows, so they are subtracted to get the index
                    // into the data list, e.g. one header and layout position 3 give index 2.
                    listener.onChildViewClick(helper.getLayoutPosition() - getHeaderLayoutCount(), R.id.iv_zan);
                }
            }
        });
    }
}
