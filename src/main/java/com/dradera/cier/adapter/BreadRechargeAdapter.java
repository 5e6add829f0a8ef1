/*
 * Binds each recharge package with its coin amount and price, and marks the package at indexSelect
 * as selected. setIndexSelect moves the mark and redraws every row.
 */
package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.BreadRechargeData;

import java.util.List;

/**
 * The recharge packages, two to a row: the bread coins a package gives and its price. The chosen
 * package is highlighted.
 */
public class BreadRechargeAdapter extends BaseQuickAdapter<BreadRechargeData, BaseViewHolder> {

    /**
     * Data index of the chosen package, not a layout position.
     */
    private int indexSelect;

    public BreadRechargeAdapter(Context context, List<BreadRechargeData> data, int indexSelect) {
        super(R.layout.item_bread_recharge, data);
        mContext = context;
        this.indexSelect = indexSelect;
    }

    public void setIndexSelect(int indexSelect) {
        this.indexSelect = indexSelect;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BreadRechargeData item) {
        helper.setText(R.id.tv_bread_num, item.id + "面包币");
        helper.setText(R.id.tv_price, "¥" + item.price);
        // Subtracting the header count turns the layout position into a data index. With one
        // header, the row at layout position 3 is package 2.
        helper.itemView.setSelected(helper.getLayoutPosition() - getHeaderLayoutCount() == indexSelect);
    }
}
