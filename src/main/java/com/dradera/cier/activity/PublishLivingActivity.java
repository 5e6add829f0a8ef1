/*
 * Runs the anchor side of a live broadcast: first a setup form (title, cover, visibility groups,
 * audio or video, preview date), then a live layer with the camera pusher, chat messages, online
 * users and gift animations. Clicks enter through onViewClicked. Server calls are sent with a
 * request code, and their replies arrive on the shared handler, whose switch on msg.what starts
 * the next step. Starting live first checks for rooms that are still open (129), quits them and
 * creates a new live (82). That starts pushing and creates a chat room whose id is bound to the
 * live (147) before anchor info and users are loaded. Constants.DEFAULT_LIVE_ROOM links incoming
 * IM messages to this room and is cleared on destroy.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dradera.cier.R;
import com.dradera.cier.TIMSDK.utils.TXIMUtil;
import com.dradera.cier.adapter.LiveMessageAdapter;
import com.dradera.cier.adapter.LiveOnLineUsersAdapter;
import com.dradera.cier.adapter.SelectGropAdapter;
import com.dradera.cier.bean.CreateLiveBean;
import com.dradera.cier.bean.DataImage;
import com.dradera.cier.bean.IndexLivingData;
import com.dradera.cier.bean.LiveInBean;
import com.dradera.cier.bean.LiveMessage;
import com.dradera.cier.bean.LiveRoomUserBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.SelectGroupBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.SelectPictureHelper;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.utils.datepicker.MDatePickerDialog;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.flashView.FlashDataParser;
import com.dradera.cier.widget.flashView.FlashView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * * 我要直播
 */

public class PublishLivingActivity extends BaseActivity implements TIMMessageListener {

    /**
     * These fields are filled by the view binder before initView runs, and unbind sets them back
     * to null. Any access after unbind sees null.
     */
    LinearLayout ll_add_living;
    TextView titleBarText;
    EditText editTitle;
    ImageView ivCover;
    CheckBox ivPermissionOpen;
    CheckBox ivPermissionPart;
    RecyclerView recyclerView;
    CheckBox ivTypeVideo;
    CheckBox ivTypeAudio;
    TextView tvForecastTime;
    TextView tvStartLive;

    /*------------------------------live_buffering_layer--------------------------------*/
    FrameLayout mainView;
    TXCloudVideoView mPusherView;
    FrameLayout live_viewflipper;
    /*------------------------------live_top_layer--------------------------------*/
    FrameLayout mLiveTopLayer;
    CircleImageView mLiveUserAvatar;
    TextView tvAnchorName;
    TextView tvGiftCount;
    RecyclerView onLineUsersRecyclerView;
    TextView tvLivePeople;
    /*------------------------------live_bottom_layer--------------------------------*/
    RecyclerView messageListView;

    private String TAG = "PublishLivingActivity";
    /*------------------------------TX_live_pusher--------------------------------*/
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;
    /**
     * Passed unchanged to setVideoResolution when the pusher is configured.
     */
    private int mCurrentVideoResolution = 2;

    /**
     * These four values go to setBeautyFilter in the order style, level, whitening, ruddy.
     */
    private int mBeautyLevel = 5;
    private int mBeautyStyle = 0;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    /**
     * Default push address. It is replaced by push_url from the create-live reply, or by the
     * livePath extra on a fast open, before startPusher reads it.
     */
    private String livePath = "http://ivi.bupt.edu.cn/hls/cctv1hd.m3u8";
    private String flashName;
    private String animName;
    /**
     * Becomes true when startPusher is first called and false in onDestroy. It guards pause,
     * resume and stop, keeps startPusher from running twice in initLivePusher, and decides whether
     * back asks for confirmation.
     */
    private boolean isPushRtmp = false;
    /**
     * mLiveMsgList is shared with liveMessageAdapter, and mUserItems with liveOnLineUsersAdapter.
     * The handlers change these lists in place and then notify the adapters.
     */
    private List<LiveMessage> mLiveMsgList = new ArrayList<>();
    private List<LiveRoomUserBean.ResultBean.UserListBean> mUserItems = new ArrayList<>();
    private LiveMessageAdapter liveMessageAdapter;
    private LiveOnLineUsersAdapter liveOnLineUsersAdapter;
    FlashView mFlashView;

    /**
     * One field reused for the system notice and then for each incoming chat message.
     */
    private LiveMessage liveMessage;

    /**
     * chooseCover stays empty until the gallery returns a picture. While it is empty, both start
     * and preview are refused.
     */
    private String user_id, apptoken, chooseCover = "";
    private boolean isFastOpenLive;
    /**
     * Holds 0 until it is set from the create-live reply or from the live_id extra. Later requests
     * and the chat room name depend on it.
     */
    private int live_id;
    private SelectGropAdapter selectGropAdapter;
    /**
     * Shared with selectGropAdapter, which displays and toggles the checked state of these groups.
     */
    private List<SelectGroupBean.ResultBean> groupBeanList = new ArrayList<>();
    /**
     * Created on the main thread, so every reply is handled there and may update views. Each reply
     * first dismisses the progress dialog and treats msg.obj as the raw JSON text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String result = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + result);
            switch (msg.what) {
                case 82: //创建直播
                    MyLogger.i("REQUEST_CREATE_LIVE", "response--" + result);
                    // On code 200 the live id and push address are stored first, because
                    // initLivePusher pushes to livePath and the chat room is named from live_id.
                    // Only then is the form swapped for the live layer.
                    CreateLiveBean createLiveBean = gson.fromJson(result, CreateLiveBean.class);
                    if (createLiveBean.getCode() == 200) {
                        live_id = createLiveBean.getResult().getLive_id();
                        livePath = createLiveBean.getResult().getPush_url();
                        ll_add_living.setVisibility(View.GONE);
                        live_viewflipper.setVisibility(View.VISIBLE);
                        initLivePusher();
                        autoLoginTxIm();
                    } else {
                        TXToastUtil.getInstatnce().showMessage(createLiveBean.getMsg());
                    }
                    break;
                case 20993: //创建直播预告
                    MyLogger.i("REQUEST_APP_CREATE_LIVE", "response--" + result);
                    // A preview only needs the server record, so a successful reply simply closes
                    // the screen.
                    CreateLiveBean createLiveBean2 = gson.fromJson(result, CreateLiveBean.class);
                    if (createLiveBean2.getCode() == 200) {
                        finish();
                    } else {
                        TXToastUtil.getInstatnce().showMessage(createLiveBean2.getMsg());
                    }
                    break;
                case 83: //结束直播
                    MyLogger.i("REQUEST_STOP_LIVE", "response--" + result);
                    // Both the success and the failure reply delete the chat group and finish.
                    // Only success opens LiveOverActivity with the live id. If parsing gives null,
                    // nothing happens.
                    ReqResultBean resultBean = gson.fromJson(result, ReqResultBean.class);
                    if (resultBean != null) {
                        if (resultBean.getCode() == 200) {
                            TXIMUtil.deleteGroup(Constants.DEFAULT_LIVE_ROOM);
                            finish();
                            startActivity(new Intent(activity, LiveOverActivity.class).putExtra("isAnchorCome", true).putExtra("liveId", live_id));
                        } else {
                            TXToastUtil.getInstatnce().showMessage(resultBean.getMsg());
                            TXIMUtil.deleteGroup(Constants.DEFAULT_LIVE_ROOM);
                            finish();
                        }
                    }
                    break;
                case 99: {
                    // The list is cleared even on failure, so old groups disappear. On success
                    // every group arrives checked, so choosing part visibility selects all groups
                    // unless the user unchecks some.
                    SelectGroupBean selectGroupBean = gson.fromJson(result, SelectGroupBean.class);
                    if (selectGroupBean != null) {
                        groupBeanList.clear();
                        if (selectGroupBean.getCode() == 200) {
                            groupBeanList.addAll(selectGroupBean.getResult());
                            for (int i = 0; i < groupBeanList.size(); i++) {
                                groupBeanList.get(i).setChecked(true);
                            }
                        }
                        selectGropAdapter.notifyDataSetChanged();
                    }
                }
                break;

                case 147:
                    MyLogger.i("createChatRoom", "REQUEST_APP_LIVE_BIND_TGID--" + result);
                    ReqResultBean reqResultBean = gson.fromJson(result, ReqResultBean.class);
                    // Runs after the chat room id is bound to the live. It reloads the anchor
                    // header and the online user list.
                    if (reqResultBean.getCode() == 200) {
                        //更新直播间主播信息
                        requestLiveIn();
                        //更新直播间用户列表
                        requestLiveUserlist();
                    }
                    break;

                case 137:
                    LiveInBean liveInBean = gson.fromJson(result, LiveInBean.class);
                    if (liveInBean.getCode() == 200) {
                        // Glide is skipped once the activity is destroyed. The text fields are
                        // still set.
                        if (!isDestroy(activity))
                            Glide.with(activity).load(liveInBean.getResult().getAnchor_img())
                                    .apply(GlideRequestOptions.getInstance().circleRequestOption())
                                    .into(mLiveUserAvatar);
                        tvAnchorName.setText(liveInBean.getResult().getAnchor_name());
                        tvGiftCount.setText(liveInBean.getResult().getReward_num());
                    }
                    break;
                case 145:

                    LiveRoomUserBean liveRoomUserBean = gson.fromJson(result, LiveRoomUserBean.class);
                    // Cleared before the code is checked. The count shown is the size of the
                    // returned list, and the counter is hidden when the list is empty or the
                    // request fails.
                    mUserItems.clear();
                    if (liveRoomUserBean.getCode() == 200) {
                        if (!(UIUtils.isNullOrEmpty(liveRoomUserBean.getResult().getUser_list()))) {
                            tvLivePeople.setVisibility(View.VISIBLE);
                            tvLivePeople.setText("" + liveRoomUserBean.getResult().getUser_list().size());
                            mUserItems.addAll(liveRoomUserBean.getResult().getUser_list());
                        } else {
                            tvLivePeople.setVisibility(View.GONE);
                        }
                    } else {
                        tvLivePeople.setVisibility(View.GONE);
                    }
                    liveOnLineUsersAdapter.notifyDataSetChanged();
                    break;
                case 129:
                    MyLogger.i("live_before", "正在直播--" + result);
                    IndexLivingData indexLivingData = gson.fromJson(result, IndexLivingData.class);
                    // Each live the user still has open is sent a quit request, and its chat group
                    // is deleted when it has one. DEFAULT_LIVE_ROOM is reset first. The quit
                    // replies (21249) are only logged and are not awaited.
                    if (indexLivingData.code == 200 && !UIUtils.isNullOrEmpty(indexLivingData.result)) {
                        Constants.DEFAULT_LIVE_ROOM = "";
                        for (int i = 0; i < indexLivingData.result.size(); i++) {
                            requestQuitLive(indexLivingData.result.get(i).live_id);

                            if (!UIUtils.isNullOrEmpty(indexLivingData.result.get(i).tim_group_id))
                                TXIMUtil.deleteGroup(indexLivingData.result.get(i).tim_group_id);
                        }
                    }
                    // The create request is sent whatever this check returned, including a failed
                    // or empty result.
                    requestCreateLive(false);//旧直播清理后再创建
                    break;
                case 21249:
                    MyLogger.i("live_before", "清空直播--" + result);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_living_layout;
    }

    @Override
    protected void initData() {
        // Credentials are read once here. requestLiveIn reads them again when the user is logged
        // in.
        user_id = UseridTokenCache.getUseridTokenCache(PublishLivingActivity.this).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(PublishLivingActivity.this).getDataBean().getApptoken();
        MyLogger.i("initTxImWithGroup", "---user_id---" + user_id);
        TXIMUtil.getInstatnce().login(user_id);
        requestLiveGrouplist();
        // A fast open skips the form and the create request. It starts pushing with the live_id
        // and livePath extras, in the same order as the handler's create-live success branch.
        isFastOpenLive = getIntent().getBooleanExtra("isFastOpenLive", false);
        if (isFastOpenLive) {//快速启动直播预告
            live_id = getIntent().getIntExtra("live_id", 0);
            livePath = getIntent().getStringExtra("livePath");
            ll_add_living.setVisibility(View.GONE);
            live_viewflipper.setVisibility(View.VISIBLE);
            initLivePusher();
            autoLoginTxIm();
        }
    }

    @Override
    protected void initView() {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Background music is paused so it does not play during the broadcast.
        if (AudioPlayer.get().isPlaying()) {
            AudioPlayer.get().pausePlayer();//暂停音乐
        }
        titleBarText.setText("我要直播");
        initLiveView();
    }

    private void initLiveView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectGropAdapter = new SelectGropAdapter(this, groupBeanList);
        recyclerView.setAdapter(selectGropAdapter);

        //直播消息
        mLiveMsgList.clear();
        // The loop runs exactly once (i is 0), so the message list always starts with a single
        // system notice that uses the first avatar from DataImage.
        for (int i = 0; i < 1; i++) {
            liveMessage = new LiveMessage();
            if (i == 0) {
                liveMessage.setAvatar(DataImage.getImageList().get(i));
                liveMessage.setUserName("系统消息");
                liveMessage.setContent("示例平台对直播内容进行24小时巡查，禁止传播违法违规、封建迷信、暴力血腥、低俗色情、招嫖诈骗、违禁品等不良信息，坚决维护青少年群体精神文明健康。请勿轻信各类招聘征婚、代练代抽、刷钻、购买礼包码、游戏币、电商贩卖等广告信息，以免上当受骗。");
            }
            mLiveMsgList.add(liveMessage);
        }
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        liveMessageAdapter = new LiveMessageAdapter(this, mLiveMsgList);
        messageListView.setAdapter(liveMessageAdapter);

        //在线用户
        onLineUsersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        liveOnLineUsersAdapter = new LiveOnLineUsersAdapter(this, mUserItems);
        onLineUsersRecyclerView.setAdapter(liveOnLineUsersAdapter);
    }

    /*------------------------------live_room--------------------------------*/
    private void initLivePusher() {
        // initLivePusher is called from both the create-live reply and a fast open. isPushRtmp
        // makes sure startPusher runs only once.
        StateAppBar.translucentStatusBar(activity, true);
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setTouchFocus(false);//关闭触摸对焦
        mLivePusher.setVideoQuality(1, true, false);
        // The audio checkbox decides whether camera preview starts at all. onDestroy stops the
        // preview only when the video box is checked.
        if (ivTypeAudio.isChecked()) {//纯语音推流
            mLivePushConfig.enablePureAudioPush(true);
        } else {//不是纯语音，开启摄像头预览
            mLivePusher.startCameraPreview(mPusherView);
        }
        mLivePushConfig.setVideoResolution(mCurrentVideoResolution);
        //暂停推流时的图片设置
        Bitmap bmp = decodeResource(getResources(), R.drawable.pause_publish);
        mLivePushConfig.setPauseImg(bmp);
        mLivePushConfig.setPauseImg(300, 5);
        mLivePushConfig.setPauseFlag(3);
        mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
        mLivePusher.setConfig(mLivePushConfig);
        if (!isPushRtmp) {
            isPushRtmp = true;
            // A result of -5 is only logged. No other return value is checked.
            int result = mLivePusher.startPusher(livePath);
            if (result == -5) {
                Log.i(TAG, "startRTMPPush: license 校验失败");
            }
        }
    }

    /**
     * The resource's density is read into a TypedValue and used as inTargetDensity. The bitmap is
     * therefore decoded at its own density instead of being scaled to the screen's.
     */
    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    /*---------------------登录im---------------------*/
    private void autoLoginTxIm() {
        // When the user is not logged in, no chat room is created, so the binding, anchor info and
        // user list requests never run.
        if (UIUtils.isLogin(activity)) {
            createChatRoom();
        }
    }

    /**
     * 礼物动画
     */
    public void startGiftAnimation(String giftName) {
        // Maps a gift's display name to the asset name and the animation name. A name that matches
        // no branch leaves both fields at their previous values.
        if (giftName.equals("比心")) {
            flashName = "bixin";
            animName = "bixin";
        } else if (giftName.equals("飞吻")) {
            flashName = "feiwen";
            animName = "feiwen";
        } else if (giftName.equals("棒棒糖")) {
            flashName = "bangbangtang";
            animName = "bangbangtang";
        } else if (giftName.equals("扩音器")) {
            flashName = "kuoyingqi";
            animName = "kuoyingqi";
        } else if (giftName.equals("耳机")) {
            flashName = "erji";
            animName = "erji";
        } else if (giftName.equals("银话筒")) {
            flashName = "yinhuatong";
            animName = "yinhuatong";
        } else if (giftName.equals("金话筒")) {
            flashName = "jinhuatong";
            animName = "jinhuatong";
        } else if (giftName.equals("钻石话筒")) {
            flashName = "zuanshihuatong";
            animName = "zuashihuatong";
        }

        // The asset is loaded from the flashAnims folder before play, and the listener is replaced
        // on each call.
        mFlashView.reload(flashName, "flashAnims");
        mFlashView.play(animName, 1);
        mFlashView.setEventCallback(new FlashDataParser.IFlashViewEventCallback() {
            @Override
            public void onEvent(FlashDataParser.FlashViewEvent e, FlashDataParser.FlashViewEventData data) {

                MyLogger.i("setEventCallback", "e---" + e);
                // The view is visible only between the animation's START and STOP events.
                if (e == FlashDataParser.FlashViewEvent.START) {
                    mFlashView.setVisibility(View.VISIBLE);
                } else if (e == FlashDataParser.FlashViewEvent.STOP) {
                    mFlashView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void updateView() {
        // Resumes the preview view. If pushing has begun, it resumes the pusher and calls
        // startPusher again with the same address. It also registers for IM messages, and
        // onDestroy removes that registration.
        FloatWindowLoader.cancelXToast();
        MyLogger.i(TAG, "---updateView---" + isPushRtmp);
        mPusherView.onResume();
        if (isPushRtmp) {
            mLivePusher.resumePusher();
            mLivePusher.startPusher(livePath);
        }
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyLogger.i(TAG, "---onPause---" + isPushRtmp);
        // Pausing the pusher while pushing makes it use the configured pause image.
        mPusherView.onPause();
        if (isPushRtmp) {
            mLivePusher.pausePusher();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLogger.i(TAG, "---onDestroy---" + isPushRtmp);
        // Teardown runs only if pushing started. The camera preview is stopped only for a video
        // live, and the listener is cleared before stopPusher.
        if (isPushRtmp) {
            isPushRtmp = false;
            if (ivTypeVideo.isChecked()) {
                mLivePusher.stopCameraPreview(true);
                mPusherView.setVisibility(View.GONE);
            }
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
            mLivePushConfig.setPauseImg(null);
        }
        // Clearing the shared room id makes onNewMessages ignore later messages for this room.
        Constants.DEFAULT_LIVE_ROOM = "";
        TIMManager.getInstance().removeMessageListener(this);
    }

    /**
     * 请求直播分组列表
     */
    private void requestLiveGrouplist() {
        // The reply arrives in the handler under 99 and fills groupBeanList.
        InterfaceManager.executeHttpGetRequest(handler, "http://live.example/api/app_timeline_grouplist/" + user_id, 99);
    }

    /**
     * 检测用户是否有正在直播的房间
     */
    private void requestIndexLiving() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        // The reply arrives under 129, and that branch quits old lives and then creates the new
        // one.
        HttpManager.executeHttpPostRequest(handler, "https://live.example/api/app_index_living", map, 129);
    }

    /**
     * 创建直播
     */
    private void requestCreateLive(boolean isfast) {
        // Nothing is sent when the cache holds no user data. Open visibility sends view_type 0
        // with an empty group id. Part visibility sends view_type 1 with the ids in list joined by
        // commas, a list that the click handler rebuilds just before.
        if (UseridTokenCache.getUseridTokenCache(PublishLivingActivity.this).getDataBean() != null) {
            Map<String, Object> textPart = new HashMap<>();
            textPart.put("user_id", user_id);
            textPart.put("apptoken", apptoken);
            textPart.put("title", editTitle.getText().toString());
            textPart.put("live_type", (ivTypeVideo.isChecked()) ? "video" : "audio");
            if (ivPermissionOpen.isChecked()) {// 0 关注可见
                textPart.put("view_type", "0");
                textPart.put("view_group_id", "");
            } else {
                textPart.put("view_type", "1");//1 分组可见
                textPart.put("view_group_id", listToString(list, ","));//1 分组可见
            }
            textPart.put("uploadimg", chooseCover);
            // isfast true means a preview: preview_date is added and the reply comes back as
            // 20993. Otherwise it is a live created now, answered as 82.
            if (isfast) {//预告
                textPart.put("preview_date", tvForecastTime.getText().toString());
                InterfaceManager.createLive(handler, "https://live.example/api/app_create_live", true, textPart, 20993);
            } else {

                InterfaceManager.createLive(handler, "https://live.example/api/create_live", false, textPart, 82);
            }
            MyLogger.i("textPart", "textPart---" + JSON.toJSONString(textPart));
        }
    }

    /**
     * The ids of the checked groups, rebuilt on every start or preview click and read by
     * requestCreateLive.
     */
    private List<Integer> list;

    //分割list
    public String listToString(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * 直播入场
     */
    private void requestLiveIn() {
        // The credentials are refreshed from the cache when the user is logged in. Otherwise the
        // values read in initData are used.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("live_id", live_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://live.example/api/app_live_in", map, 137);
    }

    /**
     * 绑定互动消息群组
     */
    private void requestLiveBindTgid(String tim_group_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("live_id", live_id);
        map.put("tim_group_id", tim_group_id);
        // The reply arrives under 147, where success loads anchor info and the user list.
        InterfaceManager.executeHttpPostRequest(handler, "https://live.example/api/app_live_bind_tgid", map, 147);
    }

    /**
     * 直播用户列表
     */
    private void requestLiveUserlist() {
        // The reply arrives under 145 and refills mUserItems.
        InterfaceManager.executeHttpGetRequest(handler, "http://live.example/api/app_live_userlist/" + live_id, 145);
    }

    /**
     * 清空直播
     */
    private void requestQuitLive(int live_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("live_id", live_id);
        // The live id is taken as a parameter because several old lives are quit in one loop. The
        // 21249 reply is only logged.
        InterfaceManager.executeHttpPostRequest(handler, "https://live.example/api/quit_live", map, 21249);
    }

    /**
     * 结束直播
     */
    private void requestStopLive() {
        // Sends nothing when the user is not logged in. Otherwise the 83 reply finishes the
        // screen.
        if (UIUtils.isLogin(activity)) {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            map.put("live_id", live_id);
            InterfaceManager.executeHttpPostRequest(handler, "https://live.example/api/stop_live", map, 83);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://我要直播，头部返回退出
                finish();
                break;
            case R.id.tv_create_forecast: //创建直播预告
                // A preview is checked in this order: title, cover, groups (only for part
                // visibility), then date. The date text still equal to its placeholder label means
                // no date was picked.
                if (TextUtils.isEmpty(editTitle.getText().toString())) {
                    TXToastUtil.getInstatnce().showMessage("请填写直播标题");
                    return;
                }
                if (TextUtils.isEmpty(chooseCover)) {
                    TXToastUtil.getInstatnce().showMessage("请选择一张封面图");
                    return;
                }
                // list is rebuilt from the checked groups. Integer.valueOf parses each group id,
                // and a non-numeric id would throw.
                list = new ArrayList<>();
                if (ivPermissionPart.isChecked()) {//分组可见
                    for (int i = 0; i < groupBeanList.size(); i++) {
                        if (groupBeanList.get(i).isChecked()) {
                            list.add(Integer.valueOf(groupBeanList.get(i).getGroup_id()));
                        }
                    }
                    MyLogger.i("groupBeanList", JSON.toJSONString(list));
                    if (UIUtils.isNullOrEmpty(list)) {
                        TXToastUtil.getInstatnce().showMessage("请选择可见群");
                        return;
                    }
                }
                if (tvForecastTime.getText().toString().equals("选择直播预告时间")) {
                    TXToastUtil.getInstatnce().showMessage("请选择直播预告时间");
                    return;
                }
                requestCreateLive(true);
                break;
            case R.id.iv_cover://设置封面
                // The chosen picture returns through onActivityResult with REQUEST_CODE_ONE.
                SelectPictureHelper.openGallery(activity, 1, null, SelectPictureHelper.REQUEST_CODE_ONE);
                break;
            case R.id.iv_permission_open://关注所有人可看 直播权限 ：公开
                // The two permission checkboxes act as a radio pair, and the group list is shown
                // only for part visibility.
                ivPermissionOpen.setChecked(true);
                ivPermissionPart.setChecked(false);
                recyclerView.setVisibility(View.GONE);
                break;
            case R.id.iv_permission_part:/*指定部分人可看*/
                ivPermissionPart.setChecked(true);
                ivPermissionOpen.setChecked(false);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.share_live://分享 直播
                TXToastUtil.getInstatnce().showMessage("分享直播");
                break;
            case R.id.iv_type_video://视频直播 设置
                // The type checkboxes are kept mutually exclusive, so exactly one of them drives
                // live_type and the choice of audio-only push.
                ivTypeVideo.setChecked(true);
                ivTypeAudio.setChecked(false);
                break;
            case R.id.iv_type_audio:/*直播类型 语音直播设置*/
                ivTypeAudio.setChecked(true);
                ivTypeVideo.setChecked(false);
                break;
            case R.id.tv_forecast_time:/*直播预告 选择时间*/
                new MDatePickerDialog.Builder(PublishLivingActivity.this)
                        .setCanceledTouchOutside(true)
                        .setGravity(Gravity.BOTTOM) // 弹窗的位置
                        .setSupportTime(false) // 是否支持选择时间
                        .setTwelveHour(false)
                        .setOnDateResultListener(new MDatePickerDialog.OnDateResultListener() { // 时间选择完成监听
                            @Override
                            public void onDateResult(long date) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(date);
                                SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                                sdf.applyPattern("yyyy-MM-dd");
                                // The picked day is written as yyyy-MM-dd, and
                                // requestCreateLive(true) sends this same text as preview_date.
                                tvForecastTime.setText(sdf.format(new Date(date)));
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.tv_start_live: //开启直播
                if (TextUtils.isEmpty(editTitle.getText().toString())) {
                    TXToastUtil.getInstatnce().showMessage("请填写直播标题");
                    return;
                }
                if (TextUtils.isEmpty(chooseCover)) {
                    TXToastUtil.getInstatnce().showMessage("请选择一张封面图");
                    return;
                }
                // Same checks as a preview except the date. The create request is not sent here:
                // it goes out from handler case 129 after old lives are cleared.
                list = new ArrayList<>();
                if (ivPermissionPart.isChecked()) {//分组可见
                    for (int i = 0; i < groupBeanList.size(); i++) {
                        if (groupBeanList.get(i).isChecked()) {
                            list.add(Integer.valueOf(groupBeanList.get(i).getGroup_id()));
                        }
                    }
                    MyLogger.i("groupBeanList", JSON.toJSONString(list));
                    if (UIUtils.isNullOrEmpty(list)) {
                        TXToastUtil.getInstatnce().showMessage("请选择可见群");
                        return;
                    }
                }
                requestIndexLiving();
                break;

            case R.id.tv_live_agreement://直播协议
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", "示例平台直播协议");
                intent.putExtra("fileName", "protocol/live_protocol.txt");
                startActivity(intent);
                break;

            case R.id.change_camera://直播 切换摄像头
                // Switches between the front and back cameras of the running pusher.
                mLivePusher.switchCamera();
                break;
            case R.id.iv_close:   //关闭直播 再次确认
                // Only the positive button sends the stop request. The screen finishes in handler
                // case 83, not here.
                new TUIKitDialog(PublishLivingActivity.this)
                        .builder()
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setTitle("是否结束直播?")
                        .setDialogWidth(0.75f)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestStopLive();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
        }
    }

    /**
     * 直播创建成功后创建聊天室
     */
    private void createChatRoom() {
        // The room is named from live_id, so live 42 gives "LiveRoom_42". On success the returned
        // group id becomes DEFAULT_LIVE_ROOM before it is bound to the live. On error only a toast
        // appears.
        TXIMUtil.getInstatnce().createChatRoom("LiveRoom_" + live_id, new TIMValueCallBack<String>() {
            @Override
            public void onError(int i, String s) {
                MyLogger.i("createChatRoom", "code---" + i + "---s---" + s);
                TXToastUtil.getInstatnce().showMessage("聊天室创建失败");
            }

            @Override
            public void onSuccess(String s) {
                Constants.DEFAULT_LIVE_ROOM = s;
                MyLogger.i("createChatRoom", "s--" + s + "--DEFAULT_LIVE_ROOM--" + Constants.DEFAULT_LIVE_ROOM);
                requestLiveBindTgid(s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture list is opened for one item, so only the first result is used, and its
        // compressed path is sent as uploadimg.
        if (resultCode == RESULT_OK && requestCode == SelectPictureHelper.REQUEST_CODE_ONE) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
            //封面图片
            chooseCover = mediaList.get(0).getCompressPath();
            if (!isDestroy(activity))
                Glide.with(activity).load(chooseCover).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivCover);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While pushing, back shows the end-live confirmation and consumes the key. Otherwise the
        // screen finishes and the event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 直播页面
            if (isPushRtmp) {
                new TUIKitDialog(PublishLivingActivity.this)
                        .builder()
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setTitle("是否结束直播?")
                        .setDialogWidth(0.75f)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestStopLive();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { }
                }).show();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * im消息处理
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        MyLogger.i("im_sendMessage", "living---list--" + list.toString());
        // A message is handled only if it is a group message for DEFAULT_LIVE_ROOM whose first
        // element is text. That text is parsed as a LiveMessage JSON.
        for (TIMMessage message : list) {
            try {
                if (message.getConversation().getType() == TIMConversationType.Group &&
                        TextUtils.equals(message.getConversation().getPeer(), Constants.DEFAULT_LIVE_ROOM) &&
                        message.getElement(0).getType() == TIMElemType.Text) {
                    TIMTextElem textElem = (TIMTextElem) message.getElement(0);
                    liveMessage = gson.fromJson(textElem.getText(), LiveMessage.class);
                    // Type 3 is not shown in the list but still refreshes the users. Type 1 takes
                    // the gift name as the content after its first five characters, so content of
                    // length 8 yields its last 3 characters, and then reloads anchor info.
                    if (liveMessage.getType() != 3) {  //离开直播间 暂时不用展示账号退出
                        liveMessageAdapter.addData(liveMessage);
                        messageListView.smoothScrollToPosition(liveMessageAdapter.getData().size() - 1);
                    }
                    if (liveMessage.getType() == 1) { //礼物动画
                        String giftName = liveMessage.getContent().substring(5, liveMessage.getContent().length());
                        startGiftAnimation(giftName);
                        requestLiveIn();
                    } else if (liveMessage.getType() == 2 || liveMessage.getType() == 3) {//进入直播间：刷新在线用户列表   //离开直播间 暂时不用展示账号退出
                        //更新直播间用户列表
                        requestLiveUserlist();
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
