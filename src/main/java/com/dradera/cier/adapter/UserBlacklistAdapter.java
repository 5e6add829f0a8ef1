/*
 * Binds each BlackListBean.ResultBean into item_user_blacklist with a circle-cropped avatar and
 * the nickname. The row holds no removal logic. addOnClickListener only registers tv_remove_black
 * with BaseQuickAdapter. The listener then gets the tap with the row position and must change the
 * list and refresh the adapter itself.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.BlackListBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * The users I blocked; 移除 goes to the screen's child click listener.
 */
public class UserBlacklistAdapter extends BaseQuickAdapter<BlackListBean.ResultBean, BaseViewHolder> {

    public UserBlacklistAdapter(Context context, List<BlackListBean.ResultBean> data) {
        super(R.layout.item_user_blacklist, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListBean.ResultBean item) {
        Glide.with(mContext).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.addOnClickListener(R.id.tv_remove_black);
    }
}
