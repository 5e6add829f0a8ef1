package com.dradera.cier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.SelectGroupBean;

import java.util.List;

/**
 * The groups a post or a live can be shown to, each with a box to tick; a tap on the row ticks or unticks it.
 */
public class SelectGropAdapter extends BaseQuickAdapter<SelectGroupBean.ResultBean, BaseViewHolder> {

    public SelectGropAdapter(Context context, List<SelectGroupBean.ResultBean> data) {
        super(R.layout.item_select_group, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SelectGroupBean.ResultBean item) {
        helper.setText(R.id.tv_group_name, item.getGroup_name());
        final CheckBox checkBox = helper.getView(R.id.cb_group);
        checkBox.setChecked(item.isChecked());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(!item.isChecked());
                checkBox.setChecked(item.isChecked());
            }
        });
    }
}
