/*
 * Lets the user pick chapters of an album and queue them as audio downloads. initData reads the
 * album id, cover, name and full chapter list from the launching Intent and hands the list to
 * BatchLoadAdapter. The select-all checkbox and incoming SelectEvent messages keep the checkbox,
 * the selected-count text and the adapter's selection map in step, while a posted List event
 * supplies the chapters actually chosen. Tapping download checks the count, the network and
 * storage permission, and asks for confirmation on mobile data. It then queues each chapter,
 * records the album in the local database and opens DownLoadActivity.
 */
package com.dradera.cier.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.DbException;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.dradera.cier.CIERApplication;
import com.dradera.cier.R;
import com.dradera.cier.adapter.BatchLoadAdapter;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.bean.LoadChapterBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.SelectEvent;
import com.dradera.cier.service.xutilsdownload.DownloadManager;
import com.dradera.cier.storage.database.GreenDaoManager;
import com.dradera.cier.storage.database.bean.DownLoadBean;
import com.dradera.cier.utils.ClickUtil;
import com.dradera.cier.utils.FileUtils;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.NetworkUtils;
import com.dradera.cier.utils.TXToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatchLoadActivity extends BaseActivity{

    /**
     * The view binder assigns these views, not this class; package visibility is what lets the
     * binder write them.
     */
    TextView titleBarText;
    RecyclerView recyclerView;
    CheckBox checkbox;
    TextView selected;

    private BatchLoadAdapter adapter;
    //专辑详情
    private List<AlbumDetailBean.BookInfoBean.BookArticlesBean> bookArticlesBeans = new ArrayList<>();
    
    /**
     * This is -1 when the Intent lacks book_id, and it is passed unchanged to the download manager
     * and the database row.
     */
    private int book_id;//专辑id
    private String book_cover;//专辑封面
    private String albumName;//专辑名
    /**
     * True after a SelectEvent reported a partial selection. It tells the checkbox listener to
     * keep the adapter's map instead of clearing every row when the box turns off.
     */
    private boolean isChange = false;
    /**
     * The shared instance is read from the application class when this activity object is
     * constructed.
     */
    private DownloadManager downloadManager = CIERApplication.downloadManager; //下载管理器
    private int selectCount = 0;
    //下载列表
    private List<AlbumDetailBean.BookInfoBean.BookArticlesBean> downLoadList = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private TUIKitDialog tuiKitDialog;

    /**
     * isChange must be set before setChecked, because setChecked runs the checkbox listener
     * synchronously when the state changes, and that listener reads isChange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(SelectEvent event) {
        int size = event.getSize();
        // Example with 8 chapters: a size of 5 sets isChange and unchecks the box, so the listener
        // keeps the adapter's current map instead of clearing it.
        if (size < bookArticlesBeans.size()) {
            isChange = true;
            checkbox.setChecked(false);
        } else {
            // Checking the box runs the listener with isChecked true, which marks every row
            // selected; isChange is cleared afterwards.
            checkbox.setChecked(true);
            isChange = false;
        }
        // This runs after setChecked so that the event's count overwrites whatever count the
        // checkbox listener just wrote.
        selectCount = size;
        selected.setText("已选"+size+"项");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(List<AlbumDetailBean.BookInfoBean.BookArticlesBean> list) {
        downLoadList.clear();
        downLoadList.addAll(list);
        MyLogger.i("downLoadList","downLoadList---\n"+ JSON.toJSONString(downLoadList) +"\nsize---"+downLoadList.size());
        // Removes the sticky event keyed by the list's runtime class, for example ArrayList, so it
        // is not delivered again to a subscriber that registers later.
        EventBus.getDefault().removeStickyEvent(list.getClass());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_load;
    }

    @Override
    protected void initView() {
        titleBarText.setText("批量下载");
    }

    @Override
    protected void initData() {
        book_id = getIntent().getIntExtra("book_id",-1);
        book_cover = getIntent().getStringExtra("book_cover");
        albumName = getIntent().getStringExtra("albumName");
        // The Intent must carry this serialized list, because the log line below calls size() on
        // it.
        bookArticlesBeans = (List<AlbumDetailBean.BookInfoBean.BookArticlesBean>) getIntent().getSerializableExtra("BookArticlesBean");
        MyLogger.i("bookArticlesBeans",JSON.toJSONString(bookArticlesBeans)+"\n--size--"+bookArticlesBeans.size());
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BatchLoadAdapter(bookArticlesBeans);
        recyclerView.setAdapter(adapter);

        // Rebuilds the adapter's map from position to checked state whenever the box changes,
        // whether the user tapped it or onRecvNativeMessage called setChecked.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    HashMap<Integer,Boolean> map = new HashMap<>();
                    if (isChecked) {
                        // Checking the box clears any partial-selection state, so that a later
                        // direct uncheck clears every row.
                        isChange = false;
                    }
                    int size = bookArticlesBeans.size();
                    int index = 0;
                    for (int i = 0; i < size; i++) {
                        // With 4 chapters and isChecked true, the map becomes 0 to 3 all true and
                        // index ends at 4.
                        if (isChecked) {
                            map.put(i,true);
                            index++;
                        } else {
                            // A direct uncheck (isChange false) marks every row false, and the
                            // count drops to 0.
                            if (!isChange) {
                                map.put(i,false);
                                index = 0;
                            }else {
                                // For a partial selection reported by SelectEvent, the adapter's
                                // existing map is reused so that individual choices survive the
                                // box turning off. The count is the number of entries in that map.
                                map = adapter.getMap();
                                index = map.size();
                            }
                        }
                    }
                    selectCount = index;
                    selected.setText("已选"+index+"项");
                    adapter.setMap(map);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles both bound click targets by view id. Back finishes the screen, and download
     * validates the selection before asking for storage permission.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.download:
                if (ClickUtil.isNotFastClick()) {
                    //下载资源
                    if (downLoadList != null && downLoadList.size() > 0){
                        // At most 10 chapters per batch: selecting 11 shows a toast asking for
                        // smaller batches and stops before any permission request.
                        if (downLoadList.size() > 10){
                            TXToastUtil.getInstatnce().showMessage("单次可下载10章呦，请分批下载~");
                            return;
                        }
                        if (NetworkUtils.isNetworkAvailable(activity)){
                            // Queuing starts from permissionSuccess, while permissionFail only
                            // shows a toast saying storage access is needed.
                            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        }else {
                            TXToastUtil.getInstatnce().showMessage("网络不可用");
                        }
                    }else {
                        TXToastUtil.getInstatnce().showMessage("请选择要下载的章节");
                    }

                }


                break;
        }
    }

    @Override
    public void permissionSuccess() {
        super.permissionSuccess();
        downLoadBook();
    }

    @Override
    public void permissionFail() {
        super.permissionFail();
        TXToastUtil.getInstatnce().showMessage("授权存储权限后方可进行下载!");
    }

    /**
     * Checks the selection and network again before queuing. On a mobile connection, queuing waits
     * for the dialog's continue button, and cancel only closes the dialog.
     */
    private void downLoadBook() {
        if (downLoadList != null && downLoadList.size() > 0){
            if (NetworkUtils.isNetworkAvailable(activity)){
                if (NetworkUtils.isActiveNetworkMobile(activity)){
                    tuiKitDialog = new TUIKitDialog(activity);
                    tuiKitDialog.builder()
                            .setCancelable(true)
                            .setCancelOutside(true)
                            .setTitle("当前处于移动网络，下载将消耗较多流量，是否继续下载？")
                            .setDialogWidth(0.75f)
                            .setPositiveButton("继续下载", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tuiKitDialog.dismiss();
                                    toMyDownLoadView();
                                }
                            }).setNegativeButton("取消下载", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tuiKitDialog.dismiss();
                                }
                            }).show();
                }else {
                    toMyDownLoadView();
                }
            }else {
                TXToastUtil.getInstatnce().showMessage("网络不可用");
            }

        }else {
            TXToastUtil.getInstatnce().showMessage("请选择要下载的章节");
        }

    }

    /**
     * For each chosen chapter, copies its fields into a LoadChapterBean and queues it with the
     * download manager. After the loop it inserts one DownLoadBean for the album, converting the
     * int id through a String to a Long (42 becomes "42", then 42L); this insert happens even if
     * some chapters failed.
     */
    private void toMyDownLoadView() {
        for (int i = 0; i < downLoadList.size(); i++) {
            // The value returned by mkdirs for the album folder under Constants.AUDIO_DIR is
            // prefixed to an MP3 file name built from the chapter title, so all chapters of one
            // album share that folder.
            String filePath = FileUtils.mkdirs(Constants.AUDIO_DIR + albumName + "/")
                            + FileUtils.getMp3FileName(downLoadList.get(i).getSection_title());
            try {
                LoadChapterBean loadChapterBean = new LoadChapterBean();
                loadChapterBean.setAudioId(downLoadList.get(i).getId());
                loadChapterBean.setAudioName(downLoadList.get(i).getSection_title());
                loadChapterBean.setAudioPath(downLoadList.get(i).getAudio());
                loadChapterBean.setAudioIndex(downLoadList.get(i).getSection_index());
                loadChapterBean.setAudioDuration(downLoadList.get(i).getDuration());
                loadChapterBean.setAudioDurationtime(downLoadList.get(i).getDurationtime());
                loadChapterBean.setAudioFilesize(downLoadList.get(i).getFilesize());
                // Every newly queued chapter starts out marked as not yet loaded.
                loadChapterBean.setIsLoad(false);
                downloadManager.addNewDownload(book_id,albumName,book_cover,loadChapterBean,
                        filePath,
                        true, true,
                        null);
            } catch (DbException e) {
                e.printStackTrace();
                TXToastUtil.getInstatnce().showMessage("下载失败");
            }
        }
        //创建下载列表
        GreenDaoManager.getInstance().insertDownLoadBean(new DownLoadBean(Long.valueOf(String.valueOf(book_id)),albumName,book_cover));
        // Opens the download list for this album with its id and cover. finish then removes this
        // picker from the back stack.
        startActivity(new Intent(activity, DownLoadActivity.class)
                .putExtra("book_id", book_id)
                .putExtra("book_cover",book_cover));
        TXToastUtil.getInstatnce().showMessage("已添加到下载任务");
        finish();
    }
}
