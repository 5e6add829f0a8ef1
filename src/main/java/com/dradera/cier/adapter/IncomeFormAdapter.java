/*
 * Binds each settled-income entry to item_income_form, showing its date, its amount after a ¥
 * sign, and its status string as the bean gives them.
 */
package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.UserSettledListBean;

import java.util.List;

/**
 * One row per withdrawal: the months it covers, the amount and its state.
 */
public class IncomeFormAdapter extends BaseQuickAdapter<UserSettledListBean.ResultBean.ListBean, BaseViewHolder> {

    public IncomeFormAdapter(Context context, List<UserSettledListBean.ResultBean.ListBean> data) {
        super(R.layout.item_income_form, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSettledListBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_date, item.getDate());
        // The amount is joined as-is, so a value of 120.5 shows as ¥120.5; no formatting or
        // rounding happens here.
        helper.setText(R.id.tv_rmb, "¥" + item.getRmb());
        helper.setText(R.id.tv_status, item.getStatus());
    }
}
