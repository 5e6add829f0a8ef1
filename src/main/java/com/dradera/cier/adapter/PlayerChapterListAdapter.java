package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.BookInfoData;

import java.util.List;

/**
 * The chapter sheet of the player: the chapters that can be played, the current one highlighted.
 */
public class PlayerChapterListAdapter extends BaseQuickAdapter<BookInfoData.ResultsBean.BookArticlesBean, BaseViewHolder> {

    /** section_index of the current chapter. */
    private int chapterIndex;

    public PlayerChapterListAdapter(Context context, List<BookInfoData.ResultsBean.BookArticlesBean> data, int chapterIndex) {
        super(R.layout.item_player_chapter, data);
        this.mContext = context;
        this.chapterIndex = chapterIndex;
    }

    /** The chapter at this position of the list is now the current one. */
    public void updateChapterIndex(int position) {
        chapterIndex = mData.get(position).section_index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookInfoData.ResultsBean.BookArticlesBean item) {
        helper.setText(R.id.tv_section_title, item.section_title);
        helper.setText(R.id.tv_duration, item.duration == null ? "" : item.duration);
        helper.getView(R.id.tv_section_title).setSelected(item.section_index == chapterIndex);
    }
}
