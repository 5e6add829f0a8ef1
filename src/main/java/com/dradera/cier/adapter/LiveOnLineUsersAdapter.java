/*
 * Binds each user present in a live room to item_live_user by loading that user's avatar into its
 * image view.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.LiveRoomUserBean;

import java.util.List;

/** The avatars of the people in a live room, in a row. */
public class LiveOnLineUsersAdapter extends BaseQuickAdapter<LiveRoomUserBean.ResultBean.UserListBean, BaseViewHolder> {

    public LiveOnLineUsersAdapter(Context context, List<LiveRoomUserBean.ResultBean.UserListBean> data) {
        super(R.layout.item_live_user, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomUserBean.ResultBean.UserListBean item) {
        // No GlideRequestOptions are applied here, unlike the other lists, so the avatar loads
        // with Glide's defaults and gets no crop from this code.
        Glide.with(mContext).load(item.getAvatar()).into((ImageView) helper.getView(R.id.live_online_user_avatar));
    }
}
