/*
 * Builds one book's list of downloads from the application's download manager, keeping records
 * whose album id matches and whose state passes shows(), sorted by chapter index. Subclasses
 * change what is listed by overriding shows(), and what a tap does by overriding onChapterClick().
 * The list reloads on initData, after each delete and on each LoadSuccEvent. A tap turns the whole
 * list into the player's queue of local files and opens the player; a child click deletes the
 * record and its file.
 */
package com.dradera.cier.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.CIERApplication;
import com.dradera.cier.R;
import com.dradera.cier.activity.PlayerDetailActivity;
import com.dradera.cier.adapter.DownBookAdapter;
import com.dradera.cier.bean.Music;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.LoadSuccEvent;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.service.xutilsdownload.DownloadInfo;
import com.dradera.cier.utils.TXToastUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The 已下载 page of a book's downloads (argument "book_id"): its chapters downloaded, in chapter
 * order. A chapter plays from its file in the player; deleting removes the file and the record.
 */
public class DownOverFragment extends BaseFragment {

    /**
     * Falls back to -1 when the arguments or the key are missing.
     */
    protected int book_id;
    /**
     * Shared by reference with the adapter; refresh clears and refills it.
     */
    protected final List<DownloadInfo> listData = new ArrayList<>();
    protected DownBookAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(LoadSuccEvent event) {
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_down_book_list;
    }

    @Override
    protected void initView(View view) {
        book_id = getArguments() == null ? -1 : getArguments().getInt("book_id", -1);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DownBookAdapter(activity, listData);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_list_data, null));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on any child view of a row deletes that row's download.
                delete(listData.get(position));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onChapterClick(position);
            }
        });
    }

    @Override
    protected void initData() {
        refresh();
    }

    /** Whether this page lists a download in this state. */
    protected boolean shows(HttpHandler.State state) {
        // The base page keeps only finished downloads.
        return state == HttpHandler.State.SUCCESS;
    }

    protected void refresh() {
        listData.clear();
        // Expects the manager to exist, since refresh runs from initData, from events and after
        // deletes with no null check.
        for (DownloadInfo info : CIERApplication.downloadManager.getDownloadInfoList()) {
            if (info.getAlbumId() == book_id && shows(info.getState())) {
                listData.add(info);
            }
        }
        // Sorting by audio index gives chapter order; for example indexes 5, 2, 9 list as 2, 5, 9.
        // The click handler relies on positions matching this order.
        Collections.sort(listData, new Comparator<DownloadInfo>() {
            @Override
            public int compare(DownloadInfo a, DownloadInfo b) {
                return Integer.compare(a.getChapterBean().getAudioIndex(), b.getChapterBean().getAudioIndex());
            }
        });
        // refresh may run from an event before initView has created the adapter; the data is still
        // rebuilt.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Plays the downloaded chapters of the book from their files, starting with this one. */
    protected void onChapterClick(int position) {
        // The player's queue is replaced, not added to.
        AudioPlayer.get().getMusicList().clear();
        Music start = null;
        // Every listed chapter goes into the queue in list order, and the one at the tapped
        // position becomes the starting track.
        for (int i = 0; i < listData.size(); i++) {
            DownloadInfo info = listData.get(i);
            Music music = new Music();
            music.setAlbumId(info.getAlbumId());
            music.setAlbumName(info.getAlbumName());
            music.setAlbumCover(info.getAlbumCover());
            music.setChapterId(info.getChapterBean().getAudioId());
            music.setChapterName(info.getChapterBean().getAudioName());
            music.setAudioPath(info.getFileSavePath());
            // The chapter's duration is scaled by 1000L; for example 300 becomes 300000, and the
            // long literal keeps the product in long arithmetic.
            music.setDuration(info.getChapterBean().getAudioDurationtime() * 1000L);
            music.setChapterIndex(info.getChapterBean().getAudioIndex());
            music.setFilesize(info.getChapterBean().getAudioFilesize());
            AudioPlayer.get().getMusicList().add(music);
            if (i == position) {
                start = music;
            }
        }
        // The shared local-audio flag is set before playback starts.
        Constants.isPlayLocalAudio = true;
        AudioPlayer.get().addAndPlay(start);
        // The player gets the book id as a String, while this page holds it as an int.
        startActivity(new Intent(activity, PlayerDetailActivity.class).putExtra("book_id", String.valueOf(book_id)));
    }

    private void delete(DownloadInfo info) {
        try {
            // The record goes first; a DbException there skips the file deletion and shows the
            // failure toast.
            CIERApplication.downloadManager.deleteHaveDownload(info);
            // File.delete reports failure by its return value, not by an exception, so the success
            // toast shows whether or not a file was removed.
            new File(info.getFileSavePath()).delete();
            TXToastUtil.getInstatnce().showMessage("已删除");
        } catch (DbException e) {
            TXToastUtil.getInstatnce().showMessage("删除失败");
        }
        // Refreshes in both outcomes, so the list matches the manager's records.
        refresh();
    }
}
