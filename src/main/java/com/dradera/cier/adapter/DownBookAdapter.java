/*
 * Binds each download entry with its chapter title and a status text derived from its HttpHandler
 * state. The delete button is registered so that taps reach the screen's child click listener.
 */
package com.dradera.cier.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.service.xutilsdownload.DownloadInfo;
import com.lidroid.xutils.http.HttpHandler;

import java.util.List;

/**
 * Chapters of a book downloaded or being downloaded: the title, how far the download is, and a
 * delete button.
 */
public class DownBookAdapter extends BaseQuickAdapter<DownloadInfo, BaseViewHolder> {

    public DownBookAdapter(Context context, List<DownloadInfo> data) {
        super(R.layout.item_down_book, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadInfo item) {
        // A missing chapter bean shows an empty title instead of reading through null.
        helper.setText(R.id.tv_section_title, item.getChapterBean() == null ? "" : item.getChapterBean().getAudioName());
        helper.setText(R.id.tv_load_state, stateText(item));
        helper.addOnClickListener(R.id.tv_delete);
    }

    private String stateText(DownloadInfo item) {
        HttpHandler.State state = item.getState();
        // States are checked in this order: success, failure, waiting. Any other state shows as in
        // progress with a percentage.
        if (state == HttpHandler.State.SUCCESS) {
            // The size is added to the label only when both the chapter bean and its size are
            // present.
            return item.getChapterBean() == null || item.getChapterBean().getAudioFilesize() == null
                    ? "已下载" : "已下载 " + item.getChapterBean().getAudioFilesize();
        }
        if (state == HttpHandler.State.FAILURE) {
            return "下载失败";
        }
        if (state == HttpHandler.State.WAITING) {
            return "等待下载";
        }
        // Integer percent of the bytes done. The guard makes a zero or negative length show 0
        // instead of dividing by zero; 350 of 1000 gives 35.
        long percent = item.getFileLength() > 0 ? item.getProgress() * 100 / item.getFileLength() : 0;
        return "下载中 " + percent + "%";
    }
}
