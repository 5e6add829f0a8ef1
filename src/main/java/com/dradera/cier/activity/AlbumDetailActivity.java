/*
 * Shows one album's details: initData reads book_id from the intent, builds the four-tab pager and
 * posts a book-info request whose reply comes back to the handler as a JSON string. On a 200 code
 * the handler stores the book info, fills the header views, rebuilds the audio player's list from
 * chapters not marked unpaid, and posts the data and ids on EventBus. Clicks on back, buy,
 * favourite and send all go through onViewClicked; favouriting posts a second request that reloads
 * the book info when it succeeds. A RefreshAlbumEvent reloads the screen for another book_id.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.dradera.cier.R;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.bean.AlbumFavBean;
import com.dradera.cier.bean.Music;
import com.dradera.cier.event.AlbumDetailEvent;
import com.dradera.cier.event.RefreshAlbumEvent;
import com.dradera.cier.fragment.AlbumCommentsFragment;
import com.dradera.cier.fragment.AlbumIntroductionFragment;
import com.dradera.cier.fragment.AlbumSimilarFragment;
import com.dradera.cier.fragment.AlbumWorksFragment;
import com.dradera.cier.httpRequest.HttpCallback;
import com.dradera.cier.httpRequest.HttpClient;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.storage.database.GreenDaoManager;
import com.dradera.cier.storage.database.bean.AlbumBean;
import com.dradera.cier.storage.database.bean.ChapterBean;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.DoubleCompare;
import com.dradera.cier.utils.FileUtils;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.PlayAlbumUtils;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumDetailActivity extends BaseActivity{

    /**
     * Package-private so the generated view binder can assign them; they are null again after its
     * unbind.
     */
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    TextView toolbar_titletv;
    ImageView ivAlbumImg;
    TextView tvAlbumName;
    TextView tvBookStatus;
    TextView tvFirstTagName;
    TextView tvSecondTagName;
    TextView tvAuthor;
    ImageView ivAuthorImg;
    TextView tvAuthorName;
    TextView tvPlayCount;
    TextView tvCollectCount;
    ImageView ivAlbumCollect;
    ImageView ivAlbumBuy;

    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout layout_comment;
    EditText editText;

    // 私有变量
    private int second_tag_id;//分类id
    /**
     * Album id sent with every request; it comes from the intent extra (0 when absent) and is
     * replaced by a RefreshAlbumEvent.
     */
    private int book_id;
    /**
     * Guest defaults: user_id "0" and an empty token are sent until the login cache has data, and
     * once filled from the cache these fields keep their values even if the cache later empties.
     */
    private String user_id = "0";
    private String apptoken = "";

    /**
     * Last successful book info; it stays null until the first 200 reply, which is why the buy
     * branch checks it before use.
     */
    private AlbumDetailBean.BookInfoBean bookInfoBean;

    private AlbumIntroductionFragment introductionFragment;
    private AlbumWorksFragment worksFragment;
    private AlbumCommentsFragment commentsFragment;
    private AlbumSimilarFragment similarFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are indexed like mFragments, and onPageSelected relies on index 1 being the works tab
     * and index 2 the comments tab.
     */
    private final String[] mTitles = {"简介", "作品", "评论","相似"};
    private MyPagerAdapter mAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(RefreshAlbumEvent refreshAlbumEvent) {
        MyLogger.i("RefreshAlbumEvent", "event---"+ JSON.toJSONString(refreshAlbumEvent));
        if (refreshAlbumEvent != null && refreshAlbumEvent.isRefresh()) {
            book_id = refreshAlbumEvent.getBook_id();
            setExpanded(true);
            requestBookinfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ablum_detail_layout;
    }

    @Override
    protected void initView() {
        StateAppBar.setStatusBarColor(activity, ContextCompat.getColor(activity,R.color.cC89270));
        // Fades the toolbar in as the header collapses; the fraction is |verticalOffset| over the
        // total scroll range, e.g. offset -150 with range 300 gives 0.5, so both colors get half
        // their alpha.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.cC89270), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                toolbar_titletv.setTextColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));

            }
        });

    }

    @Override
    protected void initData() {
        // Falls back to 0 when the intent carries no book_id.
        book_id = getIntent().getIntExtra("book_id",0);

        // Tabs are set up before the request so worksFragment and commentsFragment are non-null by
        // the time clicks reach onViewClicked.
        initTabLayout();

        requestBookinfo();

    }

    private void requestBookinfo() {
        // The dialog opened here is closed by the handler on any reply message.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if(UseridTokenCache.getUseridTokenCache(this).getDataBean() != null){
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);

        // The endpoint depends on UIUtils.isFreeChannel; both get the same parameters and the same
        // reply code, so the handler treats their replies alike.
        if (UIUtils.isFreeChannel(activity)){
            InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/sogou_app_bookinfo", map,REQUEST_APP_BOOKINFO);
        }else{
            InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_bookinfo", map,REQUEST_APP_BOOKINFO);
        }
    }

    private void requestBookFav() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if(UseridTokenCache.getUseridTokenCache(this).getDataBean() != null){
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_book_fav", map,REQUEST_APP_BOOK_FAV);
    }

    private static final int REQUEST_APP_BOOKINFO = 20;
    private static final int REQUEST_APP_BOOK_FAV = 25;
    /**
     * Receives each reply as a String in msg.obj, told apart by what; the progress dialog is
     * dismissed before parsing, so it closes even when the reply fails to parse or carries a
     * non-200 code.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage","response--"+response);
            switch (msg.what) {
                case REQUEST_APP_BOOKINFO:
                    MyLogger.i("REQUEST_APP_BOOKINFO", "response--"+response);
                    try {
                        // A JsonSyntaxException is only logged, leaving the previous book info and
                        // views unchanged.
                        AlbumDetailBean albumDetailBean = gson.fromJson(response, AlbumDetailBean.class);
                        if (albumDetailBean != null && albumDetailBean.getCode() == 200) {
                            bookInfoBean = albumDetailBean.getBook_info();
                            // The tag id is kept so it can travel with book_id in the
                            // AlbumDetailEvent posted below.
                            second_tag_id = albumDetailBean.getBook_info().getSecond_tag_id();
                            setDetailData();
                            // The BookInfoBean itself is posted as well, so subscribers get the
                            // full details and not only the ids.
                            EventBus.getDefault().post(bookInfoBean);

                            AlbumDetailEvent albumDetailEvent = new AlbumDetailEvent();
                            albumDetailEvent.setBook_id(book_id);
                            albumDetailEvent.setSecond_tag_id(second_tag_id);
                            EventBus.getDefault().post(albumDetailEvent);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_APP_BOOK_FAV:
                    try {
                    AlbumFavBean albumFavBean = gson.fromJson(response, AlbumFavBean.class);
                    if (albumFavBean != null && albumFavBean.getCode() == 200) {
                        // fav_info 1 shows the same icon setDetailData uses for any non-zero
                        // fav_info; the follow-up requestBookinfo then redraws everything from
                        // server data.
                        if (albumFavBean.getFav_info() == 1){
                            ivAlbumCollect.setImageResource(R.drawable.icon_uncollect);
                        }else {
                            ivAlbumCollect.setImageResource(R.drawable.icon_collect);
                        }
                        //操作成功刷新数据
                        requestBookinfo();
                    }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        };

    };

    /**
     * Single click target for the four views wired by the generated binder; the cases match on
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_album_buy://订阅
                // For user_id "227" the buy click does nothing; any other user must be logged in,
                // or LoginActivity opens.
                if (!TextUtils.equals(user_id,"227")){
                    if (UIUtils.isLogin(activity)){
                        // A purchase is tried only for pricetype 2 books not yet paid (is_pay 0),
                        // and only when DoubleCompare.compare of the final price against zero
                        // returns -1; any other result shows a toast that no purchase is needed,
                        // and before book info arrives nothing happens.
                        if (bookInfoBean != null && bookInfoBean.getPricetype() == 2 && bookInfoBean.getIs_pay() == 0){
                            int result = DoubleCompare.compare(new BigDecimal(bookInfoBean.getFinal_price()), new BigDecimal(0));
                            if (result == -1){
                                worksFragment.requestFenbei();
                            }else {
                                TXToastUtil.getInstatnce().showMessage("当前无需购买");
                            }
                        }
                    }else {
                        startActivity(new Intent(activity,LoginActivity.class));
                    }
                }
                break;
            case R.id.iv_album_collect://收藏
                if (UIUtils.isLogin(activity)){
                    requestBookFav();
                }else {
                    TXToastUtil.getInstatnce().showMessage("请先登录");
                    startActivity(new Intent(activity,LoginActivity.class));
                }
                break;
            case R.id.tv_send:
                if (UIUtils.isLogin(activity)){
                    // Empty text shows a prompt instead; non-empty text hides the keyboard before
                    // commentsFragment submits the comment from the EditText.
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        hideKeyBroad();
                        commentsFragment.requestSubmitBookComment(editText);
                    }else {
                        TXToastUtil.getInstatnce().showMessage("请先编辑评论");
                    }
                }else {
                    startActivity(new Intent(activity,LoginActivity.class));

                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs bookInfoBean non-null, which holds because it is called only right after a 200 reply
     * sets it.
     */
    private void setDetailData(){
        Glide.with(activity).load(bookInfoBean.getBook_cover()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivAlbumImg);
        tvPlayCount.setText(String.valueOf(bookInfoBean.getPlay_num()));
        toolbar_titletv.setText(bookInfoBean.getBook_name());
        tvAlbumName.setText(bookInfoBean.getBook_name());
        tvBookStatus.setText(bookInfoBean.getBook_status());
        // Each tag label is hidden when its name is empty, so a book with one tag shows one label.
        if (!TextUtils.isEmpty(bookInfoBean.getFirst_tag_name())){
            tvFirstTagName.setVisibility(View.VISIBLE);
            tvFirstTagName.setText(bookInfoBean.getFirst_tag_name());
        }else {
            tvFirstTagName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bookInfoBean.getSecond_tag_name())){
            tvSecondTagName.setVisibility(View.VISIBLE);
            tvSecondTagName.setText(bookInfoBean.getSecond_tag_name());
        }else {
            tvSecondTagName.setVisibility(View.GONE);
        }
        tvAuthor.setText("作者/" + bookInfoBean.getAuthor());
        // Author avatar and name change only when anchor info is present; otherwise the views keep
        // their earlier values.
        if (!UIUtils.isNullOrEmpty(bookInfoBean.getAnchor_info())){
            Glide.with(activity).load(bookInfoBean.getAnchor_info().getAuthor_img()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAuthorImg);
            tvAuthorName.setText(bookInfoBean.getAnchor_info().getAuthor_name());
        }

        // fav_info 0 gets icon_collect; any other value shows icon_uncollect.
        if (bookInfoBean.getFav_info() == 0){
            ivAlbumCollect.setImageResource(R.drawable.icon_collect);
        }else{
            ivAlbumCollect.setImageResource(R.drawable.icon_uncollect);
        }

        // pricetype 1 or a paid book (is_pay non-zero) gets icon_buy; only an unpaid book with
        // another pricetype gets icon_unbuy.
        if (bookInfoBean.getPricetype() == 1){//判断书籍是不是免费
            ivAlbumBuy.setImageResource(R.drawable.icon_buy);
        }else {
            if (bookInfoBean.getIs_pay() == 0){
                ivAlbumBuy.setImageResource(R.drawable.icon_unbuy);
            }else {
                ivAlbumBuy.setImageResource(R.drawable.icon_buy);
            }
        }

        setPlayAlbumList();
    }

    /**
     * 设置播放专辑的音频列表
     */
    private void setPlayAlbumList() {
        // The player's music list is cleared before chapters are handed to PlayAlbumUtils one by
        // one.
        AudioPlayer.get().getMusicList().clear();
        for (int i = 0; i < bookInfoBean.getBook_articles().size(); i++){
            //章节付费状态 pay:已经付费，unpay:未付费
            if (!TextUtils.equals("unpay",bookInfoBean.getBook_articles().get(i).getPay_status())){
                Music music = new Music();
                music.setAlbumId(book_id);
                music.setAlbumName(bookInfoBean.getBook_name());
                music.setAlbumAnchor(bookInfoBean.getAnchor());
                music.setAlbumCover(bookInfoBean.getBook_cover());

                music.setType(1);
                music.setChapterId(bookInfoBean.getBook_articles().get(i).getId());
                music.setChapterName(bookInfoBean.getBook_articles().get(i).getSection_title());
                music.setAudioPath(bookInfoBean.getBook_articles().get(i).getAudio());
                // The duration is multiplied by 1000, e.g. 90 becomes 90000.
                music.setDuration(bookInfoBean.getBook_articles().get(i).getDurationtime() * 1000);
                music.setChapterIndex(bookInfoBean.getBook_articles().get(i).getSection_index());
                music.setFilesize(bookInfoBean.getBook_articles().get(i).getFilesize());
                PlayAlbumUtils.getInstatnce().setPlayAlbumList(music);
            }
        }
    }

    /**
     * 保存专辑数据到数据库GreenDao
     */
    private void saveAlbumData() {
        String albumFileName = FileUtils.getAlbumFileName(bookInfoBean.getBook_name());
        File file = new File(FileUtils.getAlbumDir(), albumFileName);
        if (!file.exists()) {
            if (!TextUtils.isEmpty(bookInfoBean.getBook_cover())) {
                downloadAlbum(bookInfoBean.getBook_cover(), albumFileName);
            }
        }
        AlbumBean albumBean = new AlbumBean(Long.valueOf(book_id),
                bookInfoBean.getBook_name(),
                bookInfoBean.getAuthor(),
                bookInfoBean.getAnchor(),
                file.getPath(),
                bookInfoBean.getBook_status(),
                bookInfoBean.getFirst_tag_name(),
                bookInfoBean.getSecond_tag_name(),
                1);
        //插入该专辑数据
        GreenDaoManager.getInstance().insertAlbumBeanData(albumBean);

        //存储到本地数据库
        List<AlbumDetailBean.BookInfoBean.BookArticlesBean> bookArticlesBeans = new ArrayList<>();
        for (int i =0 ; i < bookInfoBean.getBook_articles().size(); i++){
            //章节付费状态 pay:已经付费，unpay:未付费
            if (!TextUtils.equals("unpay",bookInfoBean.getBook_articles().get(i).getPay_status())){
                bookArticlesBeans.add(bookInfoBean.getBook_articles().get(i));
            }
        }
        if (bookArticlesBeans.size() > 0) {
            for (int i = 0; i < bookArticlesBeans.size(); i++) {
                ChapterBean chapterBean = new ChapterBean(Long.valueOf(bookArticlesBeans.get(i).getId())
                        , Long.valueOf(book_id)
                        , bookArticlesBeans.get(i).getSection_title()
                        , bookArticlesBeans.get(i).getAudio()
                        , bookArticlesBeans.get(i).getSection_index()
                        , bookArticlesBeans.get(i).getDurationtime()
                        , bookArticlesBeans.get(i).getFilesize());
                //插入该音频数据
                GreenDaoManager.getInstance().insertChapterBeanData(chapterBean);
            }
        }

        MyLogger.i("GreenDaoManager", "queryAllAlbumBean---"+ JSON.toJSONString(GreenDaoManager.getInstance().queryAllAlbumBean()));

    }

    /**
     * 下载专辑封面
     *
     * @param url      url
     * @param fileName 文件名
     */
    private void downloadAlbum(String url, String fileName) {
        HttpClient.downloadFile(url, FileUtils.getAlbumDir(), fileName, new HttpCallback<File>() {
            @Override
            public void onSuccess(File file) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * Keeps the RGB channels and scales only alpha, truncating: opaque 255 at fraction 0.5 gives
     * 127, fraction 0 gives full transparency, and 1 leaves the color unchanged.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    public void setExpanded(boolean expanded) {
        appBarLayout.setExpanded(expanded);
    }

    /**
     * 多个fragment之间的切换
     */
    private void initTabLayout() {
        //实例化frament
        introductionFragment = new AlbumIntroductionFragment();
        worksFragment = new AlbumWorksFragment();
        commentsFragment = new AlbumCommentsFragment();
        similarFragment = new AlbumSimilarFragment();

        mFragments.add(introductionFragment);
        mFragments.add(worksFragment);
        mFragments.add(commentsFragment);
        mFragments.add(similarFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the fragment count keeps all four pages retained by the pager while
        // other tabs are shown.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MyLogger.i("onPageSelected","position---"+position);
                // Index 2 is the comments tab, the only one that shows the comment input bar.
                if (position == 2){
                    layout_comment.setVisibility(View.VISIBLE);
                }else {
                    layout_comment.setVisibility(View.GONE);
                }
                // Selecting the works tab collapses the header; every other tab calls
                // worksFragment.setPosViewGone instead.
                if (position == 1){
                    setExpanded(false);
                }else {
                    worksFragment.setPosViewGone();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Serves pages from mFragments and titles from mTitles by the same index, so both must keep
     * the same length and order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }



}
