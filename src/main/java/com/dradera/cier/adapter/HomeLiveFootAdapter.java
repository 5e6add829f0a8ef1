/*
 * Renders each live-room entry into the item_home_live_list cell used by the footer grid of
 * HomeLiveViewAdapter, loading pic_url with a 5-unit round-corner option and showing title and
 * view count; taps are handled by the owner's item-click listener.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.LiveRoomListData;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * homePage 直播 Foot RecyclerView Adapter
 */
public class HomeLiveFootAdapter extends BaseQuickAdapter<LiveRoomListData.ResultBean, BaseViewHolder> {

    private Context context;

    public HomeLiveFootAdapter(Context context, List<LiveRoomListData.ResultBean> data) {
        super(R.layout.item_home_live_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomListData.ResultBean item) {
        Glide.with(context).load(item.pic_url).
                apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5)).into((ImageView) helper.getView(R.id.iv_live_bg));
        helper.setText(R.id.tv_live_name, item.title);
        // view_count is shown as given, with no suffix added.
        helper.setText(R.id.tv_live_people_count, item.view_count);
    }
}
