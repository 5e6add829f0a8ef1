/*
 * Hosts the app's four main tabs in a swipeable pager, with a bottom bar, a floating cover of the
 * current track and, on anchor builds, an avatar button. On first launch a blocking agreement
 * dialog must be accepted before initHomeData runs, and a stored flag lets later launches skip it.
 * initHomeData requests storage, camera and audio permissions so it can create the app folders,
 * then starts a version check and an IM user import. Both replies come back through one Handler,
 * keyed by request code. EventBus player and exchange events update the cover or switch tabs, and
 * OpenInstall wake-up data can open a book or compilation screen.
 */
package com.dradera.cier.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.dradera.cier.R;
import com.dradera.cier.TIMSDK.utils.TXIMUtil;
import com.dradera.cier.adapter.FragmentIndexAdapter;
import com.dradera.cier.bean.Music;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.VersonCodeBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.ExchangeEvent;
import com.dradera.cier.event.PlayerEvent;
import com.dradera.cier.fragment.AnchorClientHomePageFragment;
import com.dradera.cier.fragment.BookCaseFragment;
import com.dradera.cier.fragment.DiscoverFragment;
import com.dradera.cier.fragment.HomeFragment;
import com.dradera.cier.fragment.MyFragment;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.APPUtil;
import com.dradera.cier.utils.ChannelUtil;
import com.dradera.cier.utils.CoverLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXFileUtils;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.utils.netWorkStateUtils.NetUtils;
import com.dradera.cier.utils.versonUtils.VersonUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.MusicView;
import com.dradera.cier.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab positions 0 to 3 follow the order of mFragments (home, bookcase, discover, me).
 * TabOnClickListener, changeAnchorHomePage, onRecvNativeMessage(ExchangeEvent) and
 * TabOnPageChangeListener all use these same numbers, so they must stay aligned.
 */
public class HomeActivity extends BaseActivity {


    private MyViewPager indexVpFragmentListTop;
    private LinearLayout indexBottomBarHome;
    private LinearLayout indexBottomBarBookcase;
    private LinearLayout indexBottomBarDiscover;
    private LinearLayout indexBottomBarMe;
    private FrameLayout indexFlBottomBar;
    private List<Fragment> mFragments;
    private FragmentIndexAdapter mFragmentIndexAdapter;
    /**
     * The same request code is passed to requestPermissions and matched in
     * onRequestPermissionsResult; other codes fall through to the superclass.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    private MusicView musicView;
    /**
     * Holds the last known track. It is set from AudioPlayer in initView and from each
     * PlayerEvent, and read when the cover is tapped; it stays null until a track is known.
     */
    private Music music;
    private RelativeLayout indexRlContain;
    private RelativeLayout ll_avatar;
    private ImageView iv_avatar;
    /**
     * Kept as a field so that handler case 150 logs into IM with the same id that was sent in the
     * import request.
     */
    private String user_id;
    private String apptoken;
    private AnchorClientHomePageFragment anchorClientHomePageFragment;

    /**
     * Runs on the main thread because it changes musicView. The round cover is reloaded from every
     * event, and the rotation animation follows isPlaying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(PlayerEvent playerEvent) {

        MyLogger.i("playerEvent", "playerEvent---" + JSON.toJSONString(playerEvent));
        if (playerEvent != null) {
            music = playerEvent.getMusic();
            Bitmap bitmap = CoverLoader.get().loadRound(music);
            musicView.setImageBitmap(bitmap);
            if (playerEvent.isPlaying()) {
                musicView.setPlayAnimatorStatus(true);
            } else {
                musicView.setPlayAnimatorStatus(false);
            }
        }
    }

    /**
     * After a successful exchange this jumps to the bookcase page without animation and sets the
     * highlight directly, instead of waiting for the page listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(ExchangeEvent exchangeEvent) {

        MyLogger.i("exchangeEvent", "exchangeEvent---" + JSON.toJSONString(exchangeEvent));
        if (exchangeEvent != null && exchangeEvent.isSuccess()) {
            indexVpFragmentListTop.setCurrentItem(1, false);
            resetTextView();
            indexBottomBarBookcase.setSelected(true);
        }
    }

    private void showAnchorClientHomePageFragment() {
        // Only anchor builds reach this. A new fragment is created on each call and shown as a
        // dialog tagged "ACHPF".
        if (Constants.isAnchorClient) {
            anchorClientHomePageFragment = new AnchorClientHomePageFragment();
            anchorClientHomePageFragment.show(getSupportFragmentManager(), "ACHPF");
        }
    }

    /**
     * The tab for the given index is highlighted here after the page is set.
     */
    public void changeAnchorHomePage(int index) {
        indexVpFragmentListTop.setCurrentItem(index, false);
        resetTextView();
        // For an index outside 0 to 3 no branch matches here, and resetTextView has already
        // cleared every tab.
        if (index == 0) {
            indexBottomBarHome.setSelected(true);
        } else if (index == 1) {
            indexBottomBarBookcase.setSelected(true);
        } else if (index == 2) {
            indexBottomBarDiscover.setSelected(true);
        } else if (index == 3) {
            indexBottomBarMe.setSelected(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // These lookups must come before initEvent, which attaches listeners to these views and
        // would fail on null fields.
        indexVpFragmentListTop = findViewById(R.id.index_vp_fragment_list_top);
        ll_avatar = findViewById(R.id.ll_avatar);
        iv_avatar = findViewById(R.id.iv_avatar);
        indexBottomBarHome = (LinearLayout) findViewById(R.id.index_bottom_bar_home);
        indexBottomBarBookcase = (LinearLayout) findViewById(R.id.index_bottom_bar_bookcase);
        indexBottomBarDiscover = (LinearLayout) findViewById(R.id.index_bottom_bar_discover);
        indexBottomBarMe = (LinearLayout) findViewById(R.id.index_bottom_bar_me);
        indexFlBottomBar = (FrameLayout) findViewById(R.id.index_fl_bottom_bar);
        musicView = (MusicView) findViewById(R.id.musicView);
        indexRlContain = (RelativeLayout) findViewById(R.id.index_rl_contain);
        initEvent();
        // Insertion order defines the pager positions that the tab indexes refer to.
        mFragments = new ArrayList<>();
        mFragments.add(HomeFragment.getInstance());
        mFragments.add(BookCaseFragment.newInstance());
        mFragments.add(DiscoverFragment.newInstance());
        mFragments.add(MyFragment.newInstance());
        initIndexFragmentAdapter();

        // Shows the cover of a track the player already holds, so the image appears before any
        // PlayerEvent arrives.
        music = AudioPlayer.get().getPlayMusic();
        if (music != null) {
            Bitmap bitmap = CoverLoader.get().loadRound(music);
            musicView.setImageBitmap(bitmap);
        }
        initWindowManager();

    }

    /**
     * 获取屏幕的宽度和高度，显示不同缩放比例（dpi）下的屏幕尺寸
     */
    private void initWindowManager() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度 (120 / 160 / 240)
        // Pixels divided by density give dp, truncated by the cast; for example, 1080 px at
        // density 3.0 gives 360 dp. These values are only logged.
        int screenWidth = (int) (width / density);// 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)

        MyLogger.i("getDefaultDisplay", "width--" + width + "\n" + "height--" + height + "\n" + "density--" + density
                + "\n" + "densityDpi--" + densityDpi + "\n" + "screenWidth--" + screenWidth + "\n" + "screenHeight--"
                + screenHeight);

    }

    @Override
    protected void initData() {

        SharedPreferences sp = getSharedPreferences("appProtocol", MODE_PRIVATE);
        // Defaults to false, so the dialog returns on every launch until the user taps agree.
        boolean isFirst = sp.getBoolean("agreeProtocol", false);
        if (!isFirst) {
            showAgreeProtocolDialog(sp);
        } else {
            initHomeData();
        }
    }

    private void showAgreeProtocolDialog(SharedPreferences sp) {
        Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps are blocked, so the user can only leave the dialog through
        // the agree or decline button.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_agreement_layout, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        TextView tvProtocol = view.findViewById(R.id.tv_protocol);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(R.string.app_agreement_content_2));
        // Offsets index the agreement string with an exclusive end. So 4 to 10 colours six
        // characters for TextClick(0), and 11 to 17 colours six characters for TextClick(1).
        // Editing that string's text means moving these offsets too.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7E18")), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new TextClick(0), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7E18")), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new TextClick(1), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(stringBuilder);
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // hides the pressed background.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_not_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the process, so initHomeData never runs.
                dialog.dismiss();
                finish();
                System.exit(0);
            }
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is written before initHomeData, so the next launch goes straight to
                // initHomeData from initData.
                sp.edit().putBoolean("agreeProtocol", true).apply();
                initHomeData();
            }
        });
    }

    private void initHomeData() {
        // On API 23 and up, start() runs here if every permission is already granted; otherwise
        // it runs from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {

            // Collects only the permissions not yet granted; an empty list means start runs at
            // once.
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                permissionList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissionList.size() != 0) {
                // The list holds at least one entry here, and toArray returns an array sized to
                // the list.
                String[] permissionStrings = permissionList.toArray(new String[1]);
                ActivityCompat.requestPermissions(activity, permissionStrings, REQUEST_PHONE_PERMISSIONS);
            } else {
                start();
            }

        } else {
            start();
        }
        // These calls run right after the permission request, not after its answer. The network
        // calls and install lookups therefore never wait for the user's choice.
        autoLoginTxIm();
        requestVersionUpdate();
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道数据
                String channelCode = appData.getChannel();
                //获取自定义数据
                String bindData = appData.getData();
                MyLogger.i("OpenInstall", "onInstall---" + appData.toString());
            }
        });
        // Handles wake-up data carried by the launching intent; onNewIntent covers intents
        // delivered while the activity is already running.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    /**
     * Expects bindData as JSON with string keys "name" and "scheme_id". For example,
     * {"name":"book","scheme_id":"42"} opens AlbumDetailActivity with book_id 42. A missing key
     * throws JSONException and a non-numeric id throws NumberFormatException; both are only
     * logged, and any other name opens nothing.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {

            if (!UIUtils.isNullOrEmpty(appData.toString())) {
                //获取渠道数据
                String channelCode = appData.getChannel();
                //获取绑定数据
                String bindData = appData.getData();
                MyLogger.i("OpenInstall", "onWakeUp---" + appData.toString());
                try {
                    JSONObject jsonObject = new JSONObject(bindData);
                    String name = jsonObject.getString("name");
                    String scheme_id = jsonObject.getString("scheme_id");
                    MyLogger.i("OpenInstall", "name---" + name + "---scheme_id---" + scheme_id);
                    if (name.equals("book") && !UIUtils.isNullOrEmpty(scheme_id)) {
                        startActivity(new Intent(activity, AlbumDetailActivity.class).putExtra("book_id", Integer.parseInt(scheme_id)));
                    } else if (name.equals("compilation") && !UIUtils.isNullOrEmpty(scheme_id)) {
                        startActivity(new Intent(activity, CollectionToBuyActivity.class).putExtra("compilation_id", Integer.parseInt(scheme_id)));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's reference to the wake-up adapter when the activity is destroyed.
        wakeUpAdapter = null;
    }

    private void autoLoginTxIm() {
        // Runs only for a logged-in user; the id and token both come from the cached login data.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
            requestTimImportUser(user_id, apptoken);
        }
    }

    /**
     * app添加人员
     *
     * @param user_id
     * @param apptoken
     */
    private void requestTimImportUser(String user_id, String apptoken) {
        // The progress dialog stays up until the handler receives a message.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> parms = new HashMap<>();
        parms.put("user_id", user_id);
        parms.put("apptoken", apptoken);
        // The reply comes back on handler with what 150, which triggers the IM login.
        InterfaceManager.executeHttpPostRequest(handler, "https://app-server.example/api/app_tim_import_user", parms, 150);
    }

    /**
     * 开始创建app专用目录
     */
    private void start() {
        createAppDir(this);
    }

    /**
     * 创建app专用目录
     *
     * @param context
     */
    public void createAppDir(Context context) {

        // Folders are created only when external storage is mounted and its root is writable;
        // otherwise nothing is created and nothing is reported.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite()) {
            // App根目录
            TXFileUtils.createDir(Constants.APP_DIR);
            TXFileUtils.createDir(Constants.ALBUM_DIR);
            TXFileUtils.createDir(Constants.AUDIO_DIR);
            TXFileUtils.createDir(Constants.IMAGE_DIR);
            // 缓存
            TXFileUtils.createDir(Constants.CACHE_DIR);
            // 日志
            TXFileUtils.createDir(Constants.LOG_DIR);
            TXFileUtils.createDir(Constants.APK_DIR);
        }
    }

    /**
     * 从服务器请求更新信息
     */
    private void requestVersionUpdate() {
        // Uses the same progress dialog helper as the import request, and the handler dismisses it
        // on every reply, so the first reply to arrive closes it for both.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        int curVersonCode = APPUtil.getVersionCode(activity);
        // The channel comes from a manifest meta-data key and is appended with the version code to
        // the request path; the reply arrives with what 19.
        String channelNumber = ChannelUtil.getAppMetaData(activity, "UMENG_CHANNEL");

        MyLogger.i("quaryVersonCode", "curVersonCode==" + curVersonCode + " channelNumber==" + channelNumber);

        InterfaceManager.executeHttpGetRequest(handler,
                "https://app-server.example/api/cier_versionupdate/" + curVersonCode + "/" + channelNumber,
                19);
    }

    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity's fields,
     * the main thread, and its callbacks can touch views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first, for any message code, before the response is parsed.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            VersonCodeBean versonCodeBean;
            switch (msg.what) {
                case 19:
                    MyLogger.i("REQUEST_APP_VERSION_UPDATE", "response--" + response);
                    versonCodeBean = gson.fromJson(response, VersonCodeBean.class);
                    // The dialog needs code 200, msg "found", a newer version and remind 1. For
                    // example, current 12 and server 13 with remind 1 shows it; remind 0 or server
                    // 12 does not.
                    if (versonCodeBean.getCode() == 200 && versonCodeBean.getMsg().equals("found")) {

                        int curVersonCode = APPUtil.getVersionCode(activity);
                        int newVersonCode = versonCodeBean.getInfo().getVersion_no();
                        int remind = versonCodeBean.getInfo().getRemind();
                        if (newVersonCode > curVersonCode && remind == 1) {
                            VersonUtils.getVersonUtils().showUpdateDialog(activity, versonCodeBean.getInfo());
                        }
                    }

                    break;
                case 150:
                    MyLogger.i("REQUEST_APP_TIM_IMPORT_USER", "response--home--" + response);
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    if (reqResultBean.getCode() == 200) {
                        // Uses the user_id field set in autoLoginTxIm, since the reply itself is
                        // only checked for its code.
                        TXIMUtil.getInstatnce().autoLoginTxIm(user_id);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 创建监听
     */
    private void initEvent() {
        // Indexes 0 to 3 switch pages, 4 opens the player for the current track, and 5 opens the
        // anchor home page dialog.
        indexBottomBarHome.setOnClickListener(new TabOnClickListener(0));
        indexBottomBarBookcase.setOnClickListener(new TabOnClickListener(1));
        indexBottomBarDiscover.setOnClickListener(new TabOnClickListener(2));
        indexBottomBarMe.setOnClickListener(new TabOnClickListener(3));
        musicView.setOnClickListener(new TabOnClickListener(4));
        // The avatar is shown and clickable only on anchor builds; otherwise it takes no space.
        if (Constants.isAnchorClient) {
            ll_avatar.setVisibility(View.VISIBLE);
            ll_avatar.setOnClickListener(new TabOnClickListener(5));
        } else {
            ll_avatar.setVisibility(View.GONE);
        }
    }


    /**
     * 初始底部导航栏Adapter
     */
    private void initIndexFragmentAdapter() {
        mFragmentIndexAdapter = new FragmentIndexAdapter(getSupportFragmentManager(), mFragments);
        indexVpFragmentListTop.setAdapter(mFragmentIndexAdapter);
        // The page listener is added after setCurrentItem(0), so no callback fires for the first
        // page and the home tab is highlighted by hand.
        indexBottomBarHome.setSelected(true);
        indexVpFragmentListTop.setCurrentItem(0);
        // The limit equals the page count, 4, so every page stays alive while the user switches
        // tabs.
        indexVpFragmentListTop.setOffscreenPageLimit(mFragments.size());
        indexVpFragmentListTop.addOnPageChangeListener(new TabOnPageChangeListener());
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Clears every tab, then selects the one for the new page. This is how tab taps get
            // their highlight, since TabOnClickListener only changes the page.
            resetTextView();
            switch (position) {
                case 0:
                    indexBottomBarHome.setSelected(true);
                    break;
                case 1:
                    indexBottomBarBookcase.setSelected(true);
                    break;
                case 2:
                    indexBottomBarDiscover.setSelected(true);
                    break;
                case 3:
                    indexBottomBarMe.setSelected(true);
                    break;
            }
        }
    }

    // 更新文字颜色
    private void resetTextView() {
        // Clears the selected state of all four tabs; each caller then selects exactly one, or
        // none if no branch matches.
        indexBottomBarHome.setSelected(false);
        indexBottomBarBookcase.setSelected(false);
        indexBottomBarDiscover.setSelected(false);
        indexBottomBarMe.setSelected(false);
    }

    public class TabOnClickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnClickListener(int i) {
            super();
            index = i;
        }

        @Override
        public void onClick(View v) {

            // Opens PlayAlbumActivity for the current track's album, with the long album id
            // narrowed to int; nothing happens while no track is known.
            if (index == 4) {
                if (music != null && music != null) {
                    startActivity(new Intent(activity, PlayAlbumActivity.class).putExtra("book_id", (int) music.getAlbumId().longValue()));
                }
            } else if (index == 5) {
                showAnchorClientHomePageFragment();
            } else {
                indexVpFragmentListTop.setCurrentItem(index, false);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS:
                // Only the first entry of grantResults decides the outcome. Denial shows a message
                // and closes the activity without creating folders.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    start();
                } else {
                    TXToastUtil.getInstatnce().showMessage(getString(R.string.need_permission));
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Time of the last warning press. Starting at 0 makes the first back press always show the
     * warning.
     */
    private long exitTime = 0L;

    // return键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the default handling never finishes the activity; exit decides
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 退出App
    private void exit() {

        // A second press within 2000 ms quits. For example, a press at 10000 with exitTime 0 warns
        // and stores 10000; a press at 11500 (1500 apart) ends the process, while one at 12500
        // warns again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            TXToastUtil.getInstatnce().showMessage("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);

        }
    }

    /**
     * 网络连接事件
     *
     * @param type
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

        MyLogger.i("NetChangeObserver", "网络连接正常---" + type.name());
    }

    /**
     * 网络连接断开事件
     */
    @Override
    protected void onNetworkDisConnected() {
        MyLogger.i("NetChangeObserver", "网络连接断开");
    }

    /**
     * Handles the two links in the agreement text. Position 0 opens protocol/use_protocol.txt and
     * position 1 opens protocol/personal_protocol.txt in ProtocolActivity, each with a title.
     */
    private class TextClick extends ClickableSpan {
        private int position;

        public TextClick(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View widget) {

            Intent intent = new Intent(activity, ProtocolActivity.class);
            if (position == 0) {
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("fileName", "protocol/use_protocol.txt");
            } else if (position == 1) {
                intent.putExtra("title", "用户隐私政策");
                intent.putExtra("fileName", "protocol/personal_protocol.txt");
            }
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the span in the paint's link colour with an underline, marking it as tappable.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }
    }
}
