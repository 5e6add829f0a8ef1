/*
 * Lets the user pick chapters of a book and queue them as audio downloads, with its input taken
 * from the DownLoadDataHolder singleton. A select-all label toggles every row in
 * BatchLoadBookAdapter, SelectEvent messages record the selected count, and a posted List event
 * supplies the chapters to download. Tapping download checks the count, the network and storage
 * permission, and asks for confirmation on mobile data. It then queues each chapter, records the
 * book in the local database and opens DownBookActivity.
 */
package com.dradera.cier.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.DbException;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.dradera.cier.CIERApplication;
import com.dradera.cier.R;
import com.dradera.cier.adapter.BatchLoadBookAdapter;
import com.dradera.cier.bean.BookInfoData;
import com.dradera.cier.bean.DownLoadDataHolder;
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

public class BatchLoadBookActivity extends BaseActivity {

    TextView titleBar;
    RecyclerView recyclerView;
    TextView tvAllCheck;

    private BatchLoadBookAdapter adapter;
    //专辑详情
    private List<BookInfoData.ResultsBean.BookArticlesBean> bookArticlesBeans = new ArrayList<>();
    /**
     * Kept as text. toMyDownLoadView parses it with Integer.parseInt and Long.valueOf, so it must
     * be a decimal number such as "42".
     */
    private String book_id;//专辑id
    private String book_cover;//专辑封面
    private String albumName;//专辑名
    private DownloadManager downloadManager = CIERApplication.downloadManager; //下载管理器
    private int selectCount = 0;
    //下载列表
    private List<BookInfoData.ResultsBean.BookArticlesBean> downLoadList = new ArrayList<>();
    private TUIKitDialog tuiKitDialog;
    /**
     * False means the next tap on the select-all label selects every row; true means the next tap
     * clears them.
     */
    private boolean isAllCheck;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(SelectEvent event) {
        selectCount = event.getSize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(List<BookInfoData.ResultsBean.BookArticlesBean> list) {
        downLoadList.clear();
        downLoadList.addAll(list);
        MyLogger.i("downLoadList","downLoadList---"+JSON.toJSONString(downLoadList));
        MyLogger.i("downLoadList","downLoadList---"+"size---"+downLoadList.size());
        EventBus.getDefault().removeStickyEvent(list.getClass());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_load_book;
    }

    @Override
    protected void initView() {
        titleBar.setText("下载");
    }

    @Override
    protected void initData() {
        // The holder must be filled before this screen opens, because the chapter list's size() is
        // read right away for logging.
        book_id = DownLoadDataHolder.getInstance().getBook_id();
        book_cover = DownLoadDataHolder.getInstance().getBook_cover();
        albumName = DownLoadDataHolder.getInstance().getAlbumName();
        bookArticlesBeans = DownLoadDataHolder.getInstance().getDownList();
        MyLogger.i("bookArticlesBeans","size--"+bookArticlesBeans.size()+"\ndata---"+ JSON.toJSONString(bookArticlesBeans));
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BatchLoadBookAdapter(bookArticlesBeans);
        recyclerView.setAdapter(adapter);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Example with 3 chapters and isAllCheck false: the map becomes 0 to 2 all true,
            // selectCount becomes 3 and isAllCheck flips to true. The next tap sets all three
            // false, and the count stays 0.
            case R.id.ll_all_select:
                try {
                    HashMap<Integer,Boolean> map = new HashMap<>();
                    int size = bookArticlesBeans.size();
                    int index = 0;
                    for (int i = 0; i < size; i++) {
                        if (!isAllCheck) {//全选
                            // The label text is set inside the loop, so with an empty chapter list
                            // the label keeps its text while isAllCheck still flips.
                            tvAllCheck.setText("反选");
                            map.put(i,true);
                            index++;
                        } else {
                            tvAllCheck.setText("全选");
                            map.put(i,false);
                        }
                    }
                    isAllCheck = !isAllCheck;
                    selectCount = index;
                    adapter.setMap(map);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.ll_down_book:
                // selectCount is only logged here; whether a download starts depends on
                // downLoadList alone.
                MyLogger.i("downLoadList","selectCount---"+selectCount);
                if (ClickUtil.isNotFastClick()) {
                    //下载资源
                    if (downLoadList != null && downLoadList.size() > 0){
                        // At most 10 chapters per batch: with 11 chosen, a toast asks for smaller
                        // batches and no permission is requested.
                        if (downLoadList.size() > 10){
                            TXToastUtil.getInstatnce().showMessage("单次可下载10章呦，请分批下载~");
                            return;
                        }
                        if (NetworkUtils.isNetworkAvailable(activity)){
                            // Queuing continues from permissionSuccess, while permissionFail only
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
     * Unlike the click handler, this does not check the selection or the network; only the
     * connection type matters here. On mobile data, queuing waits for the continue button, and
     * otherwise it starts at once.
     */
    private void downLoadBook() {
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


    }

    /**
     * Queues every chosen chapter into a folder named after the album under Constants.AUDIO_DIR,
     * with the file name derived from the chapter title. It reads the bean's public fields
     * directly. After the loop it inserts one DownLoadBean for the book, even when some chapters
     * failed.
     */
    private void toMyDownLoadView() {
        for (int i = 0; i < downLoadList.size(); i++) {
            String filePath = FileUtils.mkdirs(Constants.AUDIO_DIR + albumName + "/")
                            + FileUtils.getMp3FileName(downLoadList.get(i).section_title);
            try {
                LoadChapterBean loadChapterBean = new LoadChapterBean();
                loadChapterBean.setAudioId(downLoadList.get(i).id);
                loadChapterBean.setAudioName(downLoadList.get(i).section_title);
                loadChapterBean.setAudioPath(downLoadList.get(i).audio);
                loadChapterBean.setAudioIndex(downLoadList.get(i).section_index);
                loadChapterBean.setAudioDuration(downLoadList.get(i).duration);
                loadChapterBean.setAudioDurationtime(downLoadList.get(i).durationtime);
                loadChapterBean.setAudioFilesize(downLoadList.get(i).filesize);
                loadChapterBean.setIsLoad(false);
                // book_id is parsed once per chapter ("42" gives 42), and a non-numeric id throws
                // NumberFormatException out of the loop.
                downloadManager.addNewDownload(Integer.parseInt(book_id),albumName,book_cover,loadChapterBean,
                        filePath,
                        true, true,
                        null);
            } catch (DbException e) {
                e.printStackTrace();
                TXToastUtil.getInstatnce().showMessage("下载失败");
            }
        }
        //创建下载列表
        GreenDaoManager.getInstance().insertDownLoadBean(new DownLoadBean(Long.valueOf(book_id),albumName,book_cover));
        // Only the numeric id is passed on to DownBookActivity, and finish then closes this
        // picker.
        startActivity(new Intent(activity, DownBookActivity.class)
                .putExtra("book_id", Integer.parseInt(book_id)));
        TXToastUtil.getInstatnce().showMessage("已添加到下载任务");
        finish();
    }

}
