/*
 * Binds each rewarder entry of a live room to item_home_reward: an entry with an avatar shows it
 * cropped to a circle, and an entry whose avatar is null shows the more view instead.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.LiveroomInfoData;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * The avatars of a live room's top rewarders; the entry without an avatar (the last) is the way to the full ranking.
 */
public class HomeRewardListAdapter extends BaseQuickAdapter<LiveroomInfoData.ResultBean.RewardListBean, BaseViewHolder> {

    public HomeRewardListAdapter(Context context, List<LiveroomInfoData.ResultBean.RewardListBean> data) {
        super(R.layout.item_home_reward, data);
        // mContext is the base class's context field; it is set here so convert has a context for
        // Glide.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveroomInfoData.ResultBean.RewardListBean item) {
        // A null avatar is the only mark of the more entry; an entry with an avatar URL shows the
        // avatar and hides tv_reward_more, while a null one does the opposite and skips the image
        // load.
        boolean more = item.avatar == null;
        // setGone(id, visible) shows the view when the flag is true and makes it GONE otherwise,
        // so exactly one of the two views is shown per row.
        helper.setGone(R.id.iv_reward_avatar, !more);
        helper.setGone(R.id.tv_reward_more, more);
        if (!more) {
            Glide.with(mContext).load(item.avatar).apply(GlideRequestOptions.getInstance().circleRequestOption())
                    .into((ImageView) helper.getView(R.id.iv_reward_avatar));
        }
    }
}
