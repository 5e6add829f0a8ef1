/*
 * Binds a book's chapters and marks as selected the chapter whose section_index equals playIndex.
 * A chapter whose pay_status is unpay shows a purchase label. setPlayIndex moves the mark and
 * redraws every row.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.BookInfoData;

import java.util.List;

/**
 * The chapters of a book on its detail page; the chapter playing is highlighted and a chapter not
 * bought yet says so.
 */
public class BookInfoListAdapter extends BaseQuickAdapter<BookInfoData.ResultsBean.BookArticlesBean, BaseViewHolder> {

    /** section_index of the chapter playing, 0 for none. */
    private int playIndex;

    public BookInfoListAdapter(Context context, List<BookInfoData.ResultsBean.BookArticlesBean> data, int playIndex) {
        super(R.layout.item_book_info_list, data);
        this.mContext = context;
        this.playIndex = playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
        // Redraws every row, because both the old playing row and the new one change.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookInfoData.ResultsBean.BookArticlesBean item) {
        // Compares chapter numbers, not list positions, so the mark follows the chapter wherever
        // it sits in the list.
        boolean playing = item.section_index == playIndex;
        helper.setText(R.id.tv_section_index, String.valueOf(item.section_index));
        helper.setText(R.id.tv_section_title, item.section_title);
        helper.setText(R.id.tv_duration, item.duration == null ? "" : item.duration);
        // TextUtils.equals is null-safe. Only the exact value unpay shows the label; any other
        // value, null included, leaves it empty.
        helper.setText(R.id.tv_pay_status, TextUtils.equals(item.pay_status, "unpay") ? "购买" : "");
        // Setting the selected state on the index and the title lets the layout's selector style
        // show the playing chapter.
        helper.getView(R.id.tv_section_index).setSelected(playing);
        helper.getView(R.id.tv_section_title).setSelected(playing);
    }
}
