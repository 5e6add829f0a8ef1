/*
 * Hosts a five-tab screen: a pager over five fragments kept in step with five tab layouts, where a
 * tab click moves the pager and each page change restyles the status bar and highlights one tab.
 * initHomeData runs at start and again after some permission outcomes; it may ask once for the
 * overlay permission, then starts an IM re-login for a logged-in user and a version check. Both
 * network calls post to one Handler, which tells them apart by what codes 150 and 19. Back needs
 * two presses within two seconds, and a wake-up adapter opens a book or collection screen from
 * link data.
 */
package com.dradera.cier.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;
import cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.dradera.cier.R;
import com.dradera.cier.TIMSDK.utils.TXIMUtil;
import com.dradera.cier.adapter.FragmentIndexAdapter;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.VersonCodeBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.fragment.AnchorHostFragment;
import com.dradera.cier.fragment.HomeFragment;
import com.dradera.cier.fragment.HomeLiveFragment;
import com.dradera.cier.fragment.PersonalCenterFragment;
import com.dradera.cier.fragment.SquareFragment;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.APPUtil;
import com.dradera.cier.utils.ChannelUtil;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.SharedPreferenceUtils;
import com.dradera.cier.utils.TXFileUtils;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.utils.permissions.OnPermissionCallback;
import com.dradera.cier.utils.permissions.PermissionUtils;
import com.dradera.cier.utils.permissions.XXPermissions;
import com.dradera.cier.utils.versonUtils.VersonUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Set by MainActivity$$ViewBinder, which also routes clicks on the five tab layouts below to
     * onViewClicked.
     */
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.ll_page_home)
    LinearLayout llPageHome;
    @BindView(R.id.ll_page_live)
    LinearLayout llPageLive;
    @BindView(R.id.ll_home_anchor)
    LinearLayout llHomeAnchor;
    @BindView(R.id.ll_page_square)
    LinearLayout llPageSquare;
    @BindView(R.id.ll_page_mine)
    LinearLayout llPageMine;

    /**
     * Copied from the stored preference of the same name in initHomeData; once true, the overlay
     * prompt is not shown again.
     */
    private boolean isOpenFloatWindow;
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    private List<Fragment> mFragments;
    /**
     * user_id and apptoken are filled by autoLoginTxIm from the cached login data; the what 150
     * branch of handler reads user_id again for the IM login.
     */
    private String user_id;
    private String apptoken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    @Override
    protected void initView() {
        // The order here fixes the page indices used by onViewClicked and onPageSelected: 0 home,
        // 1 live, 2 anchor, 3 square, 4 mine.
        mFragments = new ArrayList<>();
        mFragments.add(HomeFragment.getInstance());
        mFragments.add(HomeLiveFragment.getInstance());
        mFragments.add(AnchorHostFragment.getInstance());
        mFragments.add(SquareFragment.getInstance());
        mFragments.add(PersonalCenterFragment.getInstance());
        FragmentIndexAdapter myAdapter = new FragmentIndexAdapter(getSupportFragmentManager(),mFragments);

        viewPager.setAdapter(myAdapter);

        // The first tab is marked by hand because the listener is only added below, so
        // setCurrentItem(0) cannot reach onPageSelected to highlight it.
        llPageHome.setSelected(true);
        viewPager.setCurrentItem(0);
        // With a limit of 5 for five pages, every fragment stays within reach of the current page,
        // so none is destroyed and recreated while switching tabs.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.addOnPageChangeListener(new TabOnPageChangeListener());


    }

    @Override
    protected void initData() {
        // initHomeData also runs from permissionSuccess, from the storage dialog's decline button
        // and from onActivityResult, so its prompt check and both network requests can run more
        // than once.
        initHomeData();
    }

    @Override
    public void permissionSuccess() {
        super.permissionSuccess();
        initHomeData();
    }

    @Override
    public void permissionFail() {
        super.permissionFail();
        // Shows the storage-permission explanation; declining it still continues with
        // initHomeData, and accepting opens the app's settings page.
        showPermissionsDialog();
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.showXToast();
    }

    /**
     * page切换
     */

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //重置
            resetTextView();
            // resetTextView has just cleared all five tabs, so only the tab set in this switch
            // ends up selected. Page 1 alone uses a translucent status bar. Every other page sets
            // a white, light-mode bar again, which is needed because leaving page 1 would
            // otherwise keep the translucent style.
            switch (position) {
                case 0:
                    StateAppBar.setStatusBarColor(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.white));
                    StatusBarUtils.StatusBarLightMode(MainActivity.this);
                    llPageHome.setSelected(true);
                    break;
                case 1:
                    StateAppBar.translucentStatusBar(MainActivity.this, true);
                    llPageLive.setSelected(true);
                    break;
                case 2:
                    StateAppBar.setStatusBarColor(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.white));
                    StatusBarUtils.StatusBarLightMode(MainActivity.this);
                    llHomeAnchor.setSelected(true);
                    break;
                case 3:
                    StateAppBar.setStatusBarColor(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.white));
                    StatusBarUtils.StatusBarLightMode(MainActivity.this);
                    llPageSquare.setSelected(true);
                    break;
                case 4:
                    StateAppBar.setStatusBarColor(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.white));
                    StatusBarUtils.StatusBarLightMode(MainActivity.this);
                    llPageMine.setSelected(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Clears the selected state of all five tabs before onPageSelected marks the new one.
     */
    private void resetTextView() {
        llPageHome.setSelected(false);
        llPageLive.setSelected(false);
        llHomeAnchor.setSelected(false);
        llPageSquare.setSelected(false);
        llPageMine.setSelected(false);
    }

    @OnClick({R.id.ll_page_home, R.id.ll_page_live, R.id.ll_page_mine,R.id.ll_page_square, R.id.ll_home_anchor})
    public void onViewClicked(View view) {
        // Only moves the pager; the highlight and the status bar follow through onPageSelected.
        // The ids are not in page order, e.g. ll_page_mine goes to 4 and ll_home_anchor goes to 2.
        switch (view.getId()) {
            case R.id.ll_page_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_page_live:/*直播*/
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_page_mine:
                viewPager.setCurrentItem(4);
                break;
            case R.id.ll_home_anchor:/*主播中心*/
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_page_square:/*社区*/
                viewPager.setCurrentItem(3);
                break;
        }
    }

    private void initHomeData() {
        //弹出Dialog
        isOpenFloatWindow = SharedPreferenceUtils.getBooleanData("isOpenFloatWindow", false);
        if (PermissionUtils.isGrantedWindowPermission(MainActivity.this)) {
            MyLogger.i("isGrantedWindowPermission", "----悬浮框权限已开启!----");
            // With the permission granted, the floating widget is enabled on every call, whatever
            // the stored flag says.
            FloatWindowLoader.isShowToast = true;
            FloatWindowLoader.showXToast();
        } else if (!isOpenFloatWindow) {
            MyLogger.i("isGrantedWindowPermission", "----没有悬浮框权限!----");
            showPermissionDialog();
            SharedPreferenceUtils.setBooleanData("isOpenFloatWindow", true);
        }
        // The IM step and the version check run in both branches above, even while the overlay
        // prompt is still open.
        autoLoginTxIm();

        requestVersionUpdate();
    }

    /**
     * 已登录过---自动登录
     */
    private void autoLoginTxIm() {
        // When not logged in, nothing is sent, user_id and apptoken keep their earlier values, and
        // no IM login follows.
        boolean isLogin = UIUtils.isLogin(activity);
        if (isLogin) {
            UseridTokenCache useridTokenCache = UseridTokenCache.getUseridTokenCache(this);
            user_id = useridTokenCache.getDataBean().getUserid();
            apptoken = useridTokenCache.getDataBean().getApptoken();
            requestTimImportUser();
        }
    }

    /**
     * 请求 app_tim_import_user
     */
    private void requestTimImportUser() {
        /* 显示加载对话框 */
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // handler gets the result as what 150, reads obj as the response string, and logs into IM
        // only on code 200.
        Map<String, Object> params = new HashMap<String, Object>();
        //app用户id
        params.put("user_id", user_id);
        //app用户token
        params.put("apptoken", apptoken);

        String url = "https://wx.app-server.example/api/app_tim_import_user";
        InterfaceManager.executeHttpPostRequest(handler, url, params, 150);
    }

    //创建文件夹
    public void createAppDir(Context context) {
        //判断SD卡是否可以写入
        boolean isSdcardWrite = "mounted".equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite();
        // Both conditions are needed: storage must be mounted and its root writable. Otherwise no
        // directory is made and only a toast is shown.
        if (isSdcardWrite) {
            //创建app数据存放目录
            TXFileUtils.createDir(Constants.APP_DIR);
            //创建专辑数据存放目录
            TXFileUtils.createDir(Constants.ALBUM_DIR);
            TXFileUtils.createDir(Constants.AUDIO_DIR);
            //创建图片数据存放目录
            TXFileUtils.createDir(Constants.IMAGE_DIR);
            //创建缓存数据存放目录
            TXFileUtils.createDir(Constants.CACHE_DIR);
            //创建日志文件存放目录
            TXFileUtils.createDir(Constants.LOG_DIR);
            //创建Apk文件存放目录
            TXFileUtils.createDir(Constants.APK_DIR);
        } else {
            Toast.makeText(context, "SD卡不可写", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * app版本升级---请求网络
     */
    private void requestVersionUpdate() {
        /* 显示加载对话框 */
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The installed version code and the UMENG_CHANNEL meta-data value become the last two
        // path segments, e.g. version 12 on channel abc gives a path ending in /12/abc. The reply
        // comes back to handler as what 19.
        int curVersonCode = APPUtil.getVersionCode(activity);
        String channelNumber = ChannelUtil.getAppMetaData(activity, "UMENG_CHANNEL");
        MyLogger.i("quaryVersonCode", "curVersonCode==" + curVersonCode + " channelNumber==" + channelNumber);
        String url = "https://wx.app-server.example/api/cier_versionupdate/" + curVersonCode + "/" + channelNumber;
        InterfaceManager.executeHttpGetRequest(handler, url, 19);
    }

    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread, so handleMessage can touch dialogs and views directly. Both requests share this one
     * handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            /** 取消 加载对话框*/
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();

            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            switch (msg.what) {
                case 19:/*app版本升级*/
                    MyLogger.i("REQUEST_APP_VERSION_UPDATE", "response--" + response);
                    // gson is inherited from the base class. The upgrade dialog needs code 200,
                    // msg exactly found, a newer server version and remind 1. For example,
                    // installed 14 with version_no 15 and remind 1 shows it, while version_no 14
                    // or remind 0 shows nothing.
                    VersonCodeBean versonCodeBean = gson.fromJson(response, VersonCodeBean.class);
                    if (versonCodeBean.getCode() == 200) {
                        if (versonCodeBean.getMsg().equals("found")) {
                            int curVersonCode = APPUtil.getVersionCode(activity);
                            int versionNo = versonCodeBean.getInfo().getVersion_no();
                            int remind = versonCodeBean.getInfo().getRemind();
                            //比较版本升级
                            if (versionNo > curVersonCode && remind == 1) {
                                //版本升级弹窗
                                VersonUtils.getVersonUtils().showUpdateDialog(activity, versonCodeBean.getInfo());
                            }

                        }
                    }
                    break;
                case 150:/*app_tim_import_user*/
                    MyLogger.i("REQUEST_APP_TIM_IMPORT_USER", "response--home--" + response);
                    // A code other than 200 skips the IM login with no message; user_id here is
                    // the value cached by autoLoginTxIm.
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    if (reqResultBean.getCode() == 200) {
                        //腾讯云IM--登录
                        TXIMUtil.getInstatnce().login(user_id);
                    }
                    break;
            }
        }
    };

    /**
     * 创建开启悬浮窗弹出框
     */
    private void showPermissionDialog() {
        //        1.创建Dialog
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        // Neither back nor a touch outside closes it, so the user has to choose one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        //        2.设置参数
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//dialog显示位置
        window.setWindowAnimations(R.style.share_animation);//Dialog动画
        // Both permission dialogs inflate this same layout and differ only in tv_content's text
        // and in what the two buttons do.
        View view = View.inflate(this, R.layout.dialog_permissions_confirm_layout, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //        3.显示dialog
        dialog.show();

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText("应用需要开启悬浮窗权限来展示快捷常驻播放器,确定去开启悬浮窗权限吗？");
        //不同意
        view.findViewById(R.id.tv_not_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //去开启
        view.findViewById(R.id.tv_to_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Requests the overlay permission; the floating widget is enabled only when all is
                // true. A denial is only logged, and since initHomeData already stored the prompt
                // flag, this dialog does not come back on later runs.
                XXPermissions.with(activity)
                        .permission("android.permission.SYSTEM_ALERT_WINDOW")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                MyLogger.i("isGrantedWindowPermission", "----all----" + all);
                                if (all) {
                                    FloatWindowLoader.isShowToast = true;
                                    FloatWindowLoader.showXToast();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                MyLogger.i("isGrantedWindowPermission", "----never----" + never);
                            }
                        });
            }
        });
    }

    /**
     * 创建开启获取存储权限弹出框
     */
    private void showPermissionsDialog() {
        //        1.创建Dialog
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        //        2.设置参数
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//dialog显示位置
        window.setWindowAnimations(R.style.share_animation);//Dialog动画
        View view = View.inflate(this, R.layout.dialog_permissions_confirm_layout, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //        3.显示dialog
        dialog.show();
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText("应用需要获取存储权限,来保证声音的正常播放及下载\n请在【设置-应用信息页-权限】中重新授权");
        //不同意
        view.findViewById(R.id.tv_not_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining still continues startup, so the overlay check, the IM login and the
                // version check run without the storage permission.
                dialog.dismiss();
                initHomeData();
            }
        });
        //去开启
        view.findViewById(R.id.tv_to_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Opens the app's system details page so the user can grant the permission there;
                // nothing is requested from this dialog itself.
                XXPermissions.startApplicationDetails(MainActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);/*权限设置回调*/
        // Only request code 1024 reruns startup; initHomeData sends its requests before the
        // storage check below runs.
        if (requestCode == 1024) {
            initHomeData();
            PermissionUtils.isGrantedStoragePermission(MainActivity.this);
        }
    }

    private long exitTime = 0;

    /**
     * 连按2次返回键,才能退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, so the activity's default back handling is
        // skipped and exit decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Two presses within 2000 ms leave. A first press at t=10000 shows the toast and stores
        // 10000; a second press at 11500 finishes and ends the process, while one at 12500 only
        // shows the toast again. exitTime starts at 0, so the first press always shows the toast.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeUpAdapter=null;
    }

    /**
     * 绑定处理监听
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            if (!UIUtils.isNullOrEmpty(appData.toString())) {
                String channelCode = appData.getChannel(); //获取渠道编号
                String res = appData.getData();    //获取自定义数据

                MyLogger.i("OpenInstall", "onWakeUp---" + appData.toString());
                //解析绑定时自定义的数据
                try {
                    // A missing key or malformed JSON throws JSONException, which is caught and
                    // logged. A non-numeric scheme_id throws NumberFormatException from parseInt,
                    // which is caught and logged as well.
                    JSONObject object = new JSONObject(res);
                    // res must be a JSON object holding name and scheme_id, and name picks which
                    // screen opens.
                    String name = object.getString("name");
                    String scheme_id = object.getString("scheme_id");
                    MyLogger.i("OpenInstall", "name---" + name + "---scheme_id---" + scheme_id);
                    // book passes scheme_id as the String extra book_id, while compilation parses
                    // it into the int extra compilation_id, e.g. 42 as text becomes 42. Any other
                    // name, or an empty scheme_id, opens nothing.
                    if (name.equals("book")) {/*书籍详情*/
                        if (!UIUtils.isNullOrEmpty(scheme_id)) {
                            Intent bookInfoIntent = new Intent(activity, BookInfoActivity.class);
                            bookInfoIntent.putExtra("book_id", scheme_id);
                            startActivity(bookInfoIntent);
                        }
                    } else if (name.equals("compilation")) {/*合集*/
                        if (!UIUtils.isNullOrEmpty(scheme_id)) {
                            Intent compilationActivity = new Intent(activity, CollectionToBuyActivity.class);
                            compilationActivity.putExtra("compilation_id", Integer.parseInt(scheme_id));
                            startActivity(compilationActivity);
                        }
                    }


                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    };

}
