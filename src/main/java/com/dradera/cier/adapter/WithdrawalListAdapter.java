/*
 * Shows each withdrawable month from WithdrawalListBean with its tick, date and amount in
 * item_withdrawal_month. The adapter listens to its own row taps and only forwards the position.
 * It never flips the bean itself. The tick changes only after the listener updates isChecked and
 * the row is rebound.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.WithdrawalListBean;
import com.dradera.cier.listener.DepositCheckedLinsener;

import java.util.List;

/**
 * The months that can be withdrawn, each with its amount and a tick; a tap on a row reports it.
 */
public class WithdrawalListAdapter extends BaseQuickAdapter<WithdrawalListBean.ResultBean.ListBean, BaseViewHolder> {

    /**
     * Null until setCheckedLinsener is called; any tap before that is dropped.
     */
    private DepositCheckedLinsener checkedLinsener;

    public WithdrawalListAdapter(Context context, List<WithdrawalListBean.ResultBean.ListBean> data) {
        super(R.layout.item_withdrawal_month, data);
        mContext = context;
        // If outside code calls setOnItemClickListener on this adapter, that call replaces this
        // forwarder.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (checkedLinsener != null) {
                    checkedLinsener.onCheckedLinsener(position);
                }
            }
        });
    }

    public void setCheckedLinsener(DepositCheckedLinsener checkedLinsener) {
        this.checkedLinsener = checkedLinsener;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalListBean.ResultBean.ListBean item) {
        ((CheckBox) helper.getView(R.id.cb_month)).setChecked(item.isChecked());
        helper.setText(R.id.tv_date, item.getDate());
        // The amount follows a yuan sign, so 50 shows as "¥50".
        helper.setText(R.id.tv_rmb, "¥" + item.getRmb());
    }
}
