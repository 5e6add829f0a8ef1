/*
 * Popup window as wide as its parent and as tall as its list, inflating its layout and filling a
 * RecyclerView with the given strings through a BaseQuickAdapter. The row at selectIndex gets one
 * text colour and the others another. A tap passes the isMonth flag and the tapped position to the
 * listener, and nothing here dismisses the popup on a tap. The subclasses turn their beans into
 * these strings and fix isMonth.
 */
package com.dradera.cier.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.listener.FenbeiConditionsLinsener;

import java.util.List;

/**
 * Drop-down list of the conditions to filter the income details by; the chosen row is highlighted
 * and a tap reports its index, as a month choice or a source choice.
 */
class ConditionSelectPopup extends PopupWindow {

    ConditionSelectPopup(Context context, List<String> conditions, final int selectIndex,
                         final FenbeiConditionsLinsener linsener, final boolean isMonth) {
        // The last argument makes the window focusable, which together with setOutsideTouchable
        // lets a touch outside it dismiss it.
        super(LayoutInflater.from(context).inflate(R.layout.popup_condition_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // A PopupWindow needs a non-null background drawable to react to outside touches on older
        // platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        RecyclerView list = getContentView().findViewById(R.id.rv_condition);
        list.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_condition_select, conditions) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.tv_condition, item);
                        // The highlight is fixed when the popup is built, because selectIndex is
                        // captured; a tap does not move it, and a selectIndex outside the list,
                        // such as -1, highlights no row.
                        boolean chosen = helper.getAdapterPosition() == selectIndex;
                        TextView condition = helper.getView(R.id.tv_condition);
                        condition.setTextColor(ContextCompat.getColor(mContext, chosen ? R.color.cFFA55D : R.color.c333333));
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the row's index in the conditions list, so the third row reports
                // 2, which the caller maps back to its month or source.
                linsener.onConditionLinsener(isMonth, position);
            }
        });
        list.setAdapter(adapter);
    }
}
