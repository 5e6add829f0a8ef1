/*
 * Binds album chapters to item_album_player_chapter with title and duration, and marks the row
 * whose section_index equals the stored chapterIndex with a selected title and a visible playing
 * icon. Callers move the mark through updateChapterIndex.
 */
package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.AlbumDetailBean;

import java.util.List;

/**
 * The album player's chapter list; the chapter playing (by section index) is marked.
 */
public class PlayerChapterAdapter extends BaseQuickAdapter<AlbumDetailBean.BookInfoBean.BookArticlesBean, BaseViewHolder> {

    /**
     * Compared with each item's section_index, not with its list position; if sections are
     * numbered from 1, a chapterIndex of 1 marks the first row.
     */
    private int chapterIndex;

    public PlayerChapterAdapter(Context context, List<AlbumDetailBean.BookInfoBean.BookArticlesBean> data, int chapterIndex) {
        super(R.layout.item_album_player_chapter, data);
        mContext = context;
        this.chapterIndex = chapterIndex;
    }

    /**
     * Takes a section index, not a list position; every row is rebound so the old mark clears.
     */
    public void updateChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumDetailBean.BookInfoBean.BookArticlesBean item) {
        helper.setText(R.id.tv_chapter_name, item.getSection_title())
                .setText(R.id.tv_duration, item.getDuration());
        helper.getView(R.id.tv_chapter_name).setSelected(item.getSection_index() == chapterIndex);
        // setVisible makes the icon INVISIBLE rather than GONE when the chapter is not playing, so
        // its space stays and the rows keep the same layout.
        helper.setVisible(R.id.iv_playing, item.getSection_index() == chapterIndex);
    }
}
