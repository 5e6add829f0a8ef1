/*
 * Lists one album's downloads that have not succeeded, read from the application-wide download
 * manager. updateView rebuilds the list by filtering the manager's records by album id and state.
 * Each LoadSuccEvent on EventBus triggers the same rebuild. A ListView adapter maps every record
 * to its chapter name and a state label.
 */
package com.dradera.cier.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.cier.CIERApplication;
import com.dradera.cier.R;
import com.dradera.cier.event.LoadSuccEvent;
import com.dradera.cier.service.xutilsdownload.DownloadInfo;
import com.lidroid.xutils.http.HttpHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The 下载中 page: one album's downloads that have not finished, with their state; it follows the
 * download manager's changes.
 */
public class DownLoadingFragment extends BaseFragment {

    /**
     * Read as an int from the "book_id" argument and compared with each record's album id.
     */
    private int book_id;
    /**
     * Final and shared with the inner adapter, which reads its size and items directly.
     */
    private final List<DownloadInfo> downloadInfos = new ArrayList<>();
    private DownloadingAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(LoadSuccEvent loadSuccEvent) {
        // Rebuilds on every download event, whichever record it concerns.
        updateView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloading_layout;
    }

    @Override
    protected void initView(View view) {
        // Reads the arguments without a null check, so the fragment needs a "book_id" bundle.
        book_id = getArguments().getInt("book_id");
        ListView listView = view.findViewById(R.id.download_list);
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        adapter = new DownloadingAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void updateView() {
        // Skips the rebuild before initView has created the adapter, or while the manager does not
        // exist.
        if (adapter == null || CIERApplication.downloadManager == null) {
            return;
        }
        downloadInfos.clear();
        for (DownloadInfo info : CIERApplication.downloadManager.getDownloadInfoList()) {
            // Waiting, failed and cancelled records all stay on this page; only SUCCESS removes a
            // record from it.
            if (info.getAlbumId() == book_id && info.getState() != HttpHandler.State.SUCCESS) {
                downloadInfos.add(info);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps a state to its label. STARTED and LOADING share one label, and any other state shows as
     * blank text.
     */
    private static String stateText(DownloadInfo info) {
        switch (info.getState()) {
            case WAITING:
                return "等待下载";
            case STARTED:
            case LOADING:
                return "下载中";
            case FAILURE:
                return "下载失败";
            case CANCELLED:
                return "已取消";
            default:
                return "";
        }
    }

    private class DownloadingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return downloadInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return downloadInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids do not follow a record across rebuilds.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row view when the ListView passes one in.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_downloading_layout, parent, false);
            }
            DownloadInfo info = downloadInfos.get(position);
            ((TextView) convertView.findViewById(R.id.tv_section_title)).setText(info.getChapterBean().getAudioName());
            ((TextView) convertView.findViewById(R.id.tv_state)).setText(stateText(info));
            return convertView;
        }
    }
}
