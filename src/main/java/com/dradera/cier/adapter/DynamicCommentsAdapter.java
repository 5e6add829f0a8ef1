/*
 * Binds one comment of a post per row: the avatar through Glide, the name, time, text, like count
 * and like state. The like icon is registered as a child view, so its taps reach the screen's
 * OnItemChildClickListener.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.TimeLineCommentBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * The comments of a post; the like button goes to the screen's child click listener.
 */
public class DynamicCommentsAdapter extends BaseQuickAdapter<TimeLineCommentBean.ResultBean, BaseViewHolder> {

    public DynamicCommentsAdapter(Context context, List<TimeLineCommentBean.ResultBean> data) {
        super(R.layout.item_dynamic_comment, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLineCommentBean.ResultBean item) {
        Glide.with(mContext).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_time, item.getCtime());
        helper.setText(R.id.tv_comment, item.getContent());
        // String.valueOf keeps setText away from its int overload, which reads an int as a string
        // resource id.
        helper.setText(R.id.tv_zan_num, String.valueOf(item.getPraise_num()));
        // Only a status of exactly 0 shows as not liked; any other value, null included, marks the
        // icon selected.
        helper.getView(R.id.iv_zan).setSelected(!TextUtils.equals(item.getPraise_status(), "0"));
        helper.addOnClickListener(R.id.iv_zan);
    }
}
