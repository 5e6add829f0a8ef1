/*
 * Binds one received reward per row. It loads the sender's avatar through Glide, then shows the
 * nickname, the gift name after a fixed label, the fenbei with a plus sign and unit, and the time
 * text as the server sent it.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.UserRewardBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * The rewards the anchor received: who sent it, the gift, the fenbei and when.
 */
public class AnchorUserRewardAdapter extends BaseQuickAdapter<UserRewardBean.ResultBean, BaseViewHolder> {

    public AnchorUserRewardAdapter(Context context, List<UserRewardBean.ResultBean> data) {
        super(R.layout.item_user_reward, data);
        // Gives convert the context it passes to Glide.with.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRewardBean.ResultBean item) {
        Glide.with(mContext).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_gift, "打赏 " + item.getGift_name());
        // Concatenation builds the text, so a fenbei of 50 shows as +50分贝.
        helper.setText(R.id.tv_fenbei, "+" + item.getFenbei() + "分贝");
        helper.setText(R.id.tv_time, item.getCtime());
    }
}
