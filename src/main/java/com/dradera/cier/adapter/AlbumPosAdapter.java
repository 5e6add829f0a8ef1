package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.PosDataBean;

import java.util.List;

/**
 * The chapter ranges of a book ("1 ~ 20", "21 ~ 40", ...); the chosen range is shown checked.
 */
public class AlbumPosAdapter extends BaseQuickAdapter<PosDataBean, BaseViewHolder> {

    public AlbumPosAdapter(Context context, List<PosDataBean> data) {
        super(R.layout.item_album_pos, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PosDataBean item) {
        helper.setText(R.id.tv_pos, item.getIndexSection());
        helper.getView(R.id.tv_pos).setSelected(item.isChecked());
    }

    /** Checks the range at this position (or unchecks it) and unchecks all the others. */
    public void updateStatus(int position, boolean checked) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setChecked(i == position && checked);
        }
        notifyDataSetChanged();
    }
}
