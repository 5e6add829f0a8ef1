/*
 * Fills each row of the reward ranking from one ResultBean. It shows the rank number, the nickname
 * and the fenbei total with its unit, and loads the avatar through Glide with GlideRequestOptions'
 * circleRequestOption.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.AnchorRewardRankBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/** One row of a live room's reward ranking: place, avatar, name and the fenbei given. */
public class AnchorRewardRankAdapter extends BaseQuickAdapter<AnchorRewardRankBean.ResultBean, BaseViewHolder> {

    public AnchorRewardRankAdapter(Context context, List<AnchorRewardRankBean.ResultBean> data) {
        super(R.layout.item_anchor_reward_rank, data);
        // Sets the base class's mContext so that convert has a context to hand to Glide.with.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRewardRankBean.ResultBean item) {
        // String.valueOf is needed because BaseViewHolder.setText with an int argument treats that
        // int as a string resource id, not as text.
        helper.setText(R.id.tv_rank_num, String.valueOf(item.getRank_num()));
        helper.setText(R.id.tv_rank_name, item.getNickname());
        // Concatenation turns the number into text, so a fenbei of 120 shows as 120分贝.
        helper.setText(R.id.tv_rank_fenbei, item.getFenbei() + "分贝");
        Glide.with(mContext).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) helper.getView(R.id.iv_rank_avatar));
    }
}
