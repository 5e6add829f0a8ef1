/*
 * Lists the downloaded chapters of one book, chosen by book_id from the fragment arguments, and
 * lets the user play all of them, play one, or delete one or a checked set. updateView filters the
 * download manager's entries down to this album's finished downloads, placing them in
 * downloadInfos, a list the adapter shares by reference. It then rebuilds the AudioPlayer music
 * list in the same order, so row i maps to music index i for playback. onViewClicked switches on
 * the clicked view's id to handle play or pause, selection mode, check-all and batch delete.
 * Deletes pass through a confirmation dialog to deleteFile, which keeps the manager record, the
 * rows and the music list in step. updateView also runs whenever a LoadSuccEvent reports that
 * loading is over.
 */
package com.dradera.cier.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.dradera.cier.CIERApplication;
import com.dradera.cier.R;
import com.dradera.cier.activity.PlayAlbumActivity;
import com.dradera.cier.bean.Music;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.LoadSuccEvent;
import com.dradera.cier.httpRequest.HttpCallback;
import com.dradera.cier.httpRequest.HttpClient;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.service.xutilsdownload.DownloadInfo;
import com.dradera.cier.service.xutilsdownload.DownloadManager;
import com.dradera.cier.storage.database.GreenDaoManager;
import com.dradera.cier.utils.FileUtils;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.PlayAlbumUtils;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadedFragment extends BaseFragment {

    /**
     * These fields are package-visible, not private, because DownLoadedFragment$$ViewBinder
     * assigns them directly and nulls them on unbind.
     */
    ImageView imageViewLeft;
    TextView tvLeft;
    LinearLayout layoutLeft;
    ImageView imageViewRight;
    TextView tvRight;
    LinearLayout layoutRight;
    ListView downloadList;
    LinearLayout layoutHavedownBottom;
    TextView tvCheckAll;
    TextView tvDelete;

    /**
     * True while selection mode is on, meaning the bottom bar and the checkboxes are shown. The
     * layout_right branch toggles it, and deleteFile resets it.
     */
    private boolean isDelAndCancel;
    /**
     * Tracks only which label the check-all button shows. Ticking boxes one by one does not change
     * it.
     */
    private boolean isCheckAll;
    private int book_id;
    private DownloadListAdapter downloadListAdapter;
    /**
     * Read once from the application-wide static when the fragment is created. updateView does
     * nothing while it is null.
     */
    private DownloadManager downloadManager = CIERApplication.downloadManager;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<DownloadInfo> downloadInfos = new ArrayList<>();
    /**
     * True means the next left-button press starts playback. It flips after each press that finds
     * rows.
     */
    private boolean isAllPlayAndPause = true;
    /**
     * Scratch list of checked entries, filled by the tv_delete branch and read by the batch-delete
     * dialog.
     */
    private List<DownloadInfo> list = new ArrayList<>();


    /**
     * Runs on the main thread because updateView touches the adapter. Events whose load is not
     * over are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(LoadSuccEvent loadSuccEvent) {
        if (loadSuccEvent != null && loadSuccEvent.isLoadOver()){
            updateView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Selects which album's downloads are listed. getInt returns 0 when the key is absent.
        book_id = getArguments().getInt("book_id");
        downloadListAdapter = new DownloadListAdapter(activity,downloadInfos);
        downloadList.setAdapter(downloadListAdapter);

    }

    @Override
    protected void updateView() {
        if (downloadManager != null) {
            // Cleared in place so the adapter's shared reference sees the new contents.
            downloadInfos.clear();
            // 全部已下载数据
            List<DownloadInfo> totalDownLoadBean = downloadManager.getDownloadInfoList();
            // 筛选出每本书已下载的数据
            for (int i = 0;i< totalDownLoadBean.size();i++){
                // An entry is kept only if its album id equals book_id and its state is SUCCESS.
                // For example, if three entries belong to this book and one is still in progress,
                // two rows appear.
                if (book_id == totalDownLoadBean.get(i).getAlbumId()){
                    if (totalDownLoadBean.get(i).getState() == HttpHandler.State.SUCCESS){
                        downloadInfos.add(totalDownLoadBean.get(i));
                    }
                }
            }
            MyLogger.i("downloadInfos","已下载---downloadInfos"+JSON.toJSONString(downloadInfos));
            // The music list is rebuilt before the adapter is notified, so its order matches the
            // row positions before any row can be tapped.
            setPlayAlbumList();
            downloadListAdapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                // When there are no rows, both the left and right buttons only show a toast, and
                // their flags do not flip.
                if (!UIUtils.isNullOrEmpty(downloadInfos)){
                    if (isAllPlayAndPause){
                        imageViewLeft.setImageResource(R.drawable.icon_all_pause);
                        tvLeft.setText("暂停播放");
                        //下载全部播放
                        PlayAlbumUtils.getInstatnce().playAlbum(AudioPlayer.get().getMusicList().get(0));
                        Intent intent = new Intent(activity, PlayAlbumActivity.class)
                                .putExtra("book_id", book_id);
                        startActivity(intent);
                        Constants.isPlayLocalAudio = true;
                    }else {
                        imageViewLeft.setImageResource(R.drawable.icon_load_play);
                        tvLeft.setText("全部播放");
                        AudioPlayer.get().pausePlayer();
                    }
                    isAllPlayAndPause = !isAllPlayAndPause;
                }else {
                    TXToastUtil.getInstatnce().showMessage("无操作数据");
                }
                break;
            case R.id.layout_right:
                if (!UIUtils.isNullOrEmpty(downloadInfos)){
                    // Entering selection mode shows the bottom bar and makes every row show a
                    // checkbox in place of its index. The else branch undoes both.
                    if (!isDelAndCancel) {
                        layoutHavedownBottom.setVisibility(View.VISIBLE);
                        tvRight.setText("取消");
                        downloadListAdapter.setDelete(true);
                    } else {
                        layoutHavedownBottom.setVisibility(View.GONE);
                        tvRight.setText("批量删除");
                        downloadListAdapter.setDelete(false);
                    }
                    isDelAndCancel = !isDelAndCancel;
                }else{
                    TXToastUtil.getInstatnce().showMessage("无操作数据");
                }
                break;
            case R.id.tv_checkAll://全选
                // Sets every row's flag to the same value and ignores earlier individual ticks.
                // For example, with two of five rows ticked, the first press ticks all five.
                if (!isCheckAll){
                    tvCheckAll.setText("反选");
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        downloadInfos.get(i).setChecked(true);
                    }
                }else{
                    tvCheckAll.setText("全选");
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        downloadInfos.get(i).setChecked(false);
                    }
                }
                // Redraws the rows so that each refresh copies isChecked into its checkbox.
                downloadListAdapter.notifyDataSetChanged();
                isCheckAll = !isCheckAll;
                break;
            case R.id.tv_delete: //删除
                // Takes a snapshot of the checked rows now, and the dialog later deletes from this
                // snapshot.
                list.clear();
                for (int i = 0; i < downloadInfos.size(); i++) {
                    if (downloadInfos.get(i).isChecked()){
                        list.add(downloadInfos.get(i));
                    }
                }
                if (!UIUtils.isNullOrEmpty(list)){
                    // Passing false makes the dialog walk list and ignore the null entry argument.
                    deleteFilePop(false,null);
                }else{
                    TXToastUtil.getInstatnce().showMessage("请选择删除章节");
                }
                break;
        }
    }

    //生成mediaPlayList
    private void setPlayAlbumList() {
        // Clears the player's music list first, so each call replaces it instead of appending.
        // playAudio and the play-all branch index this list by row position.
        AudioPlayer.get().getMusicList().clear();
        for (int i = 0; i < downloadInfos.size(); i++) {
           Music music = new Music();

            music.setAlbumId((long) book_id);
            music.setAlbumName(downloadInfos.get(i).getAlbumName());
            music.setAlbumCover(downloadInfos.get(i).getAlbumCover());
            music.setType(1);

            music.setChapterId(downloadInfos.get(i).getChapterBean().getAudioId());
            music.setChapterName(downloadInfos.get(i).getChapterBean().getAudioName());
            music.setAudioPath(downloadInfos.get(i).getFileSavePath());
            // Scaled by 1000 in long arithmetic, so a large value cannot overflow int. For
            // example, 125 becomes 125000.
            music.setDuration(downloadInfos.get(i).getChapterBean().getAudioDurationtime()*1000L);
            music.setChapterIndex(downloadInfos.get(i).getChapterBean().getAudioIndex());
            music.setFilesize(downloadInfos.get(i).getChapterBean().getAudioFilesize());

            PlayAlbumUtils.getInstatnce().setPlayAlbumList(music);
        }
        MyLogger.i("getMusicList", JSON.toJSONString(AudioPlayer.get().getMusicList()));
    }

    private void downloadAlbum(String down_url, String fileName) {
        HttpClient.downloadFile(down_url, FileUtils.getAlbumDir(), fileName, new HttpCallback<File>() {
            @Override
            public void onSuccess(File msg) {

            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Reads the fragment's downloadInfos by reference. isDelete and isPlaying apply to every row
     * and are pushed into each holder on every getView.
     */
    private class DownloadListAdapter extends BaseAdapter {

        private final Context mContext;
        private final LayoutInflater mInflater;
        private List<DownloadInfo> downloadInfos;

        private DownloadListAdapter(Context context, List<DownloadInfo> downloadInfos) {
            mContext = context;
            this.downloadInfos = downloadInfos;
            mInflater = LayoutInflater.from(mContext);
        }

        private boolean isDelete;
        private boolean isPlaying;

        /**
         * Notifying makes the visible rows rebind and pick up the new mode.
         */
        public void setDelete(boolean isDelete) {
            this.isDelete = isDelete;
            notifyDataSetChanged();
        }

        public void setPlaying(boolean isPlaying){
            this.isPlaying = isPlaying;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            if (downloadInfos == null) {
                return 0;
            }
            return downloadInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return downloadInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so the ids of later rows shift when a row is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final DownloadInfo downloadInfo = downloadInfos.get(position);
            DownloadItemViewHolder holder = null;
            // A new row is inflated with a null parent, bound through ButterKnife, and cached in
            // the view's tag. A recycled row reuses its holder, and update rebinds it.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_down_loaded_layout, null);
                holder = new DownloadItemViewHolder(downloadInfo,position,isDelete,isPlaying);
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
                // The constructor only stores state, so refresh must run once the views have been
                // bound just above.
                holder.refresh();
            } else {
                holder = (DownloadItemViewHolder) convertView.getTag();
                holder.update(downloadInfo,position,isDelete,isPlaying);
            }
            return convertView;
        }
    }

    /**
     * An inner, non-static class, so its click handlers can reach the fragment's activity,
     * book_id, startActivity and deleteFilePop. Its view fields are filled by the matching
     * ViewBinder.
     */
    public class DownloadItemViewHolder {
        CheckBox checkbox;
        ImageView iv_play_status;
        TextView tv_section_index;
        TextView tv_section_title;
        TextView tv_filesize;
        TextView tv_duration;
        ImageView iv_delete;
        LinearLayout itemView;

        /**
         * The row index, which is also the index into the player's music list.
         */
        private int position;
        private boolean isDelete;
        private DownloadInfo downloadInfo;
        private boolean isPlaying;


        public DownloadItemViewHolder(final DownloadInfo downloadInfo, int position,boolean isDelete,boolean isPlaying) {
            this.downloadInfo = downloadInfo;
            this.position = position;
            this.isDelete = isDelete;
            this.isPlaying = isPlaying;

        }

        public void playAudio(View view) {
            MyLogger.i("OnClick","播放");
            // Relies on setPlayAlbumList having ordered the music list like downloadInfos. For
            // example, tapping the third row plays index 2.
            PlayAlbumUtils.getInstatnce().playAlbum(AudioPlayer.get().getMusicList().get(position));
            Intent intent = new Intent(activity, PlayAlbumActivity.class)
                    .putExtra("book_id", book_id);
            startActivity(intent);
            Constants.isPlayLocalAudio = true;
        }

        public void downLoadDelete(View view) {
            MyLogger.i("OnClick","删除文件");
            // The delete icon works whether or not selection mode is on, and it asks to confirm
            // just this entry.
            deleteFilePop(true,downloadInfo);
        }

        public void update(DownloadInfo downloadInfo, int position,boolean isDelete,boolean isPlaying) {
            this.downloadInfo = downloadInfo;
            this.position = position;
            this.isDelete = isDelete;
            this.isPlaying = isPlaying;
            refresh();
        }

        public void refresh() {
            // Shows a 1-based number, so position 0 displays 1.
            tv_section_index.setText(String.valueOf(position+1));
            checkbox.setChecked(downloadInfo.isChecked());
            tv_section_title.setText(downloadInfo.getChapterBean().getAudioName());
            tv_filesize.setText(downloadInfo.getChapterBean().getAudioFilesize());
            tv_duration.setText(downloadInfo.getChapterBean().getAudioDuration());
            // In delete mode the checkbox takes the place of the index number.
            if (isDelete) {
                checkbox.setVisibility(View.VISIBLE);
                tv_section_index.setVisibility(View.GONE);
            } else {
                checkbox.setVisibility(View.GONE);
                tv_section_index.setVisibility(View.VISIBLE);
            }

            if (isPlaying) {
                iv_play_status.setVisibility(View.VISIBLE);
            }else{
                iv_play_status.setVisibility(View.GONE);
            }

            // The listener reads the holder's current downloadInfo field at click time. It decides
            // from the model's flag, not from the box's own toggled state, and then forces the box
            // to match, so the two cannot drift apart.
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadInfo.isChecked()) {
                        checkbox.setChecked(false);
                        downloadInfo.setChecked(false);
                    } else {
                        checkbox.setChecked(true);
                        downloadInfo.setChecked(true);
                    }

                }
            });
        }
    }

    /**
     * isSingle chooses between deleting the given entry and deleting every entry in list, and the
     * dialog title follows the same flag. Nothing is deleted until the positive button is pressed.
     */
    private void deleteFilePop(boolean isSingle, DownloadInfo downloadInfo) {

        new TUIKitDialog(activity)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle(isSingle ? "确定删除该章节吗？" : "确定删除选中章节吗？")
                .setDialogWidth(0.75f)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSingle) {
                            deleteFile(downloadInfo);
                        } else {
                            // deleteFile removes entries from downloadInfos, not from list, so
                            // walking list by index here is unaffected by the removals.
                            for (int i = 0; i < list.size(); i++) {
                                deleteFile(list.get(i));
                            }
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();

    }

    /**
     * Deletes the entry's file. When that succeeds or the file is already missing, it also drops
     * the manager record, the row and the music entry.
     */
    private void deleteFile(DownloadInfo downloadInfo) {
        File path = new File(downloadInfo.getFileSavePath());
        // The manager record is removed when the file is already gone or was actually deleted.
        if (!path.exists() || path.delete()) {
            try {
                // If this call throws, the row stays in downloadInfos and nothing is rebuilt, but
                // the empty check below still runs.
                downloadManager.deleteHaveDownload(downloadInfo);
                downloadInfos.remove(downloadInfo);
                setPlayAlbumList();
                downloadListAdapter.notifyDataSetChanged();
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }
            MyLogger.i("deleteMusicFile", JSON.toJSONString(downloadInfos));
            // When the last row is gone, the book's download record is removed by album id and the
            // host activity is finished.
            if (downloadInfos.size() == 0) {
                //删除数据库中对应位置的数据
                GreenDaoManager.getInstance().deleteDownLoadBeanByAlbumId(book_id);
                getActivity().finish();
            } else {
                // Otherwise selection mode is left, resetting the same controls as the cancel
                // branch of the right button.
                if (isDelAndCancel) {
                    layoutHavedownBottom.setVisibility(View.GONE);
                    tvRight.setText("批量删除");
                    downloadListAdapter.setDelete(false);
                    isDelAndCancel = false;
                }
            }
        }else {
            // An undeletable file only drops the row from the screen. The manager record
            // stays.
            downloadInfos.remove(downloadInfo);
            setPlayAlbumList();
            downloadListAdapter.notifyDataSetChanged();
        }
    }
}
