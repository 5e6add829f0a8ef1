/*
 * Binds each live history entry to item_live_record: rounded cover, title, time, status text and
 * visit count. A modify flag, set from outside, decides for every row at once whether the delete
 * icon shows; taps on it go to the owning screen as child clicks.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.LiveHistoryBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/** One past or coming live of the history list; the delete button shows only where the list may be changed. */
public class LiveRecordAdapter extends BaseQuickAdapter<LiveHistoryBean.ResultBean, BaseViewHolder> {

    /**
     * False by default, so the delete icon starts hidden.
     */
    private boolean modify;

    public LiveRecordAdapter(Context context, List<LiveHistoryBean.ResultBean> data) {
        super(R.layout.item_live_record, data);
        mContext = context;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
        // Every row is rebound so the icon appears or disappears on the rows already on screen.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHistoryBean.ResultBean item) {
        Glide.with(mContext).load(item.getCover()).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                .into((ImageView) helper.getView(R.id.iv_live_cover));
        helper.setText(R.id.tv_live_title, item.getTitle());
        helper.setText(R.id.tv_live_time, item.getCtime());
        helper.setText(R.id.tv_live_status, statusText(item.getStatus()));
        helper.setText(R.id.tv_live_visit, item.getVisit_count() + "人看过");
        helper.setGone(R.id.iv_del_live, modify);
        // Registered in both modes; while the icon is GONE it cannot be tapped, so delete clicks
        // arrive only in modify mode.
        helper.addOnClickListener(R.id.iv_del_live);
    }

    /** 0 not started, 1 live, 2 ended. */
    private static String statusText(int status) {
        // Only 1 and 0 are matched; 2 and any other value read as ended, so status 0 gives '未开播'
        // and status 5 gives '已结束'.
        return status == 1 ? "直播中" : status == 0 ? "未开播" : "已结束";
    }
}
