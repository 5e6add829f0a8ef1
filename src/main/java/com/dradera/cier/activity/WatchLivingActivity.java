/*
 * Plays a pulled live stream and runs the viewer side of a live room: chat, gifts, follow state
 * and the online-user strip. initView builds the list adapters and the player, and initData reads
 * the room from the Intent and starts playback. For a logged-in user it then joins the IM group
 * and posts a live-in request. HTTP results return to one Handler keyed by request code, and some
 * responses chain further requests. IM group texts arrive in onNewMessages as JSON LiveMessage
 * objects, and gift banners share two GiftFrameLayout slots plus a queue.
 */
package com.dradera.cier.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.bumptech.glide.Glide;
import com.smart.androidutils.utils.LogUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dradera.cier.R;
import com.dradera.cier.TIMSDK.utils.TXIMUtil;
import com.dradera.cier.adapter.LiveMessageAdapter;
import com.dradera.cier.adapter.LiveOnLineUsersAdapter;
import com.dradera.cier.bean.DataImage;
import com.dradera.cier.bean.LiveAnchorInfoBean;
import com.dradera.cier.bean.LiveInBean;
import com.dradera.cier.bean.LiveMessage;
import com.dradera.cier.bean.LiveRoomUserBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.RewardResultBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.fragment.GiftFragment;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.flashView.FlashDataParser;
import com.dradera.cier.widget.flashView.FlashView;
import com.dradera.cier.widget.living.BubbleView;
import com.dradera.cier.widget.living.GiftFrameLayout;
import com.dradera.cier.widget.living.GiftSendModel;
import com.dradera.cier.widget.living.LivingMessageListener;
import com.dradera.cier.widget.living.SendLivingMessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered as the IM message listener in updateView. Also acts as the chat input dialog's
 * listener, receiving sent text through dialogue.
 */
public class WatchLivingActivity extends BaseActivity implements LivingMessageListener, TIMMessageListener {
    FrameLayout frameLivingRootContainer;
    ImageView playBg;
    TXCloudVideoView mPusherView;
    GiftFrameLayout giftFrameLayout1;
    GiftFrameLayout giftFrameLayout2;
    CircleImageView liveUserAvatar;
    TextView tvAnchorName;
    TextView tvLiveFocus;
    ImageView ivClose;
    RecyclerView onLineUsersRecyclerView;
    TextView tvLivePeople;
    RecyclerView messageListView;
    BubbleView bubbleView;
    TextView tvContent;
    ImageButton liveShare;
    ImageButton liveCollect;
    ImageButton liveLiwu;
    ImageView mLivingGiftBig;
    LinearLayout liveBottomBtn;
    FrameLayout liveViewflipper;
    FrameLayout liveTopLayer;
    FlashView mFlashView;
    /**
     * Defaults are replaced in initData from the user token cache. Both values travel with the
     * live-in, reward and live-out requests.
     */
    private String user_id="0";
    private String apptoken="";
    private TXLivePlayer mLivePlayer;
    /**
     * Set from the liveId extra, or -1 when the extra is missing. Used by the live-in, reward,
     * live-out and user-list requests.
     */
    private int liveId;
    /**
     * IM group of this room. Incoming messages from any other group are ignored, and chat or gift
     * sends are skipped when this is null or empty.
     */
    private String tim_group_id="";
    /**
     * Only a starting value: initData overwrites it with the pull_url extra, which is null when
     * that extra is absent.
     */
    private String livePath = "http://ivi.bupt.edu.cn/hls/cctv1hd.m3u8";
    private SendLivingMessageDialog messageDialog;
    private LiveMessage liveMessage;
    private LiveMessageAdapter liveMessageAdapter;
    private List<LiveMessage> mLiveMsgList;
    private GiftFragment mGiftFragment;
    /**
     * mGiftSendModel1/2 is the gift shown, or last shown, in each banner slot. The temp models
     * snapshot the gift count at the moment a slot started, so later totals of the same gift can
     * be turned into extra repeats.
     */
    public GiftSendModel mGiftSendModel1, mGiftSendModel2;
    private GiftSendModel mTempGiftSendModel1, mTempGiftSendModel2;
    /**
     * Waiting queue used while both slots are busy. It holds at most one entry per gift id and is
     * drained from its tail.
     */
    public List<GiftSendModel> giftSendModelList = new ArrayList<>();
    private float mLastX;
    private float mLastY;
    private AnimatorSet animatorSet1;
    private AnimatorSet animatorSet2;
    private ArrayList<GiftSendModel> bigAnim = new ArrayList<>();
    private Handler myHandler;
    /**
     * Taken from the live-in response and needed by the anchor-info request. anchorId below comes
     * from the anchor-info response and is needed by the follow request; until those responses
     * arrive, both keep their initial values.
     */
    private String anchorUserid="";
    private LiveOnLineUsersAdapter liveOnLineUsersAdapter;
    private List<LiveRoomUserBean.ResultBean.UserListBean> mUserItems = new ArrayList<>();
    private String anchorId="";
    /**
     * Persist across calls to startGiftAnimation; a gift name that matches none of its branches
     * leaves the previous values in place.
     */
    private String flashName;
    private String animName;
    /**
     * Set once, when the player reports a network disconnect. After that, the close button and
     * back key finish directly without sending a live-out request.
     */
    private boolean isLiveOver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watch_living;
    }

    @Override
    protected void initView() {
        StateAppBar.translucentStatusBar(activity, true);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pauses background audio so it does not play over the stream.
        if (AudioPlayer.get().isPlaying()) {
            AudioPlayer.get().pausePlayer();
        }
        bubbleView.setDefaultDrawableList();
        // Created on the main thread. what == 1 starts a praise-bubble animation sized to the
        // bubble view's current width and height; those messages are posted by task.
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    //加入动画
                    bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight());
                }
                super.handleMessage(msg);
            }
        };
        new Timer(true);

        initStreamerData();

        // initData calls mLivePlayer.startPlay, so this must have run before initData.
        initTXLivePlayer();

    }

    @Override
    protected void initData() {

        liveId = getIntent().getIntExtra("liveId", -1);
        // The default stream path is always replaced here, even when the extra is missing.
        livePath = getIntent().getStringExtra("pull_url");
        tim_group_id = getIntent().getStringExtra("tim_group_id");
        MyLogger.i("getIntentInfo","liveId--"+liveId+"\ntim_group_id--"+ tim_group_id+"\nlivePath--"+livePath);
        // Reads the cached user id and token; these are sent with the room requests.
        user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        MyLogger.i("initData","---user_id---"+user_id+"---tim_group_id---"+tim_group_id);
        // Needs the player created in initTXLivePlayer; playback starts whether or not the user is
        // logged in.
        mLivePlayer.startPlay(livePath, 0);

        //直播间，自动登陆即时通信
        autoLoginTxIm();
    }

    private void autoLoginTxIm() {
        // A guest skips this block entirely, so no IM group is joined, no live-in is requested,
        // and the anchor info and user list are never fetched.
        if (UIUtils.isLogin(activity)) {
            // Re-reads credentials in case they changed after initData read them.
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
            //申请加入群
            TXIMUtil.getInstatnce().applyJoinGroup(tim_group_id);
            //进入直播间
            requestLiveIn();
        }
    }

    private void initTXLivePlayer() {
        // The player renders into mPusherView with full-fill scaling and portrait rotation.
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mLivePlayer.setPlayerView(mPusherView);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                MyLogger.i("setPlayListener","---event---"+i);
                // Only the network-disconnect event is handled, and it is treated as the end of
                // the broadcast.
                if (i == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {

                    try {
                        // 主播下线 直播结束 直播异常等
                        MyLogger.i("setPlayListener","---2301---");
                        TXToastUtil.getInstatnce().showMessage("直播已结束");
                        // The toast shows on each disconnect event, but the flag makes finish run
                        // only once.
                        if (!isLiveOver) {
                            isLiveOver=true;
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

    }

    private void initStreamerData() {
        mLiveMsgList = new ArrayList<>();
        // The loop runs exactly once (i == 0), producing the single system notice shown before any
        // chat arrives.
        for (int i = 0; i < 1; i++) {
            LiveMessage liveMessage = new LiveMessage();
            if (i == 0) {
                // The avatar is the first entry of the DataImage list.
                liveMessage.setAvatar(DataImage.getImageList().get(i));
                liveMessage.setUserName("系统消息");
                liveMessage.setContent("星河平台对直播内容进行24小时巡查，禁止传播违法违规、封建迷信、暴力血腥、低俗色情、招嫖诈骗、违禁品等不良信息，坚决维护青少年群体精神文明健康。请勿轻信各类招聘征婚、代练代抽、刷钻、购买礼包码、游戏币、电商贩卖等广告信息，以免上当受骗。");
            }
            mLiveMsgList.add(liveMessage);
        }
        // Messages are listed vertically; new entries are appended and scrolled to by index.
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        liveMessageAdapter = new LiveMessageAdapter(this, mLiveMsgList);
        messageListView.setAdapter(liveMessageAdapter);

        // Horizontal strip of online users; mUserItems is the list cleared and refilled by the
        // user-list response before this adapter is notified.
        onLineUsersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        liveOnLineUsersAdapter = new LiveOnLineUsersAdapter(this, mUserItems);
        onLineUsersRecyclerView.setAdapter(liveOnLineUsersAdapter);
    }

    @Override
    protected void updateView() {
        // Resumes the player each time this runs.
        FloatWindowLoader.cancelXToast();
        mLivePlayer.resume();
        // Removing before adding keeps exactly one registration, even when updateView runs
        // repeatedly.
        TIMManager.getInstance().removeMessageListener(this);
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so IM callbacks stop reaching a destroyed activity, then stops playback.
        TIMManager.getInstance().removeMessageListener(this);
        mLivePlayer.stopPlay(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the live is running, back asks the server to leave the room; the live-out response
        // (code 144) then finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isLiveOver) {
                requestLiveOut();
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 进入直播间
     */
    private void requestLiveIn() {
        // The response arrives in handler under code 137.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("live_id", liveId);
        InterfaceManager.executeHttpPostRequest(handler, "https://live.example/api/app_live_in", map, 137);
    }

    /**
     * 主播榜单
     */
    private void requestLiveRoomAnchorInfo() {
        // Needs anchorUserid from the live-in response. user_id lets the response carry whether
        // this user follows the anchor.
        InterfaceManager.executeHttpGetRequest(handler, "http://live.example/api/app_live_anchorbanner/" + anchorUserid + "/" + user_id, 148);
    }

    /**
     * 直播间用户列表
     */
    private void requestLiveUserlist() {
        // Response code 145; it is also re-requested whenever someone enters or leaves the room.
        InterfaceManager.executeHttpGetRequest(handler, "http://live.example/api/app_live_userlist/" + liveId, 145);
    }

    /**
     * 礼物打赏
     */
    private void requestLiveReward(int gift_id) {
        // Sent only for gifts chosen locally (nonzero gift_id); the result message is toasted
        // under code 115.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("live_id", liveId);
        map.put("gift_id", gift_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://live.example/api/app_live_reward", map, 115);
    }

    /**
     * 退出直播间
     */
    private void requestLiveOut() {
        // Response code 144; the handler finishes the activity whatever the result.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("live_id", liveId);
        InterfaceManager.executeHttpPostRequest(handler, "https://live.example/api/app_live_out", map, 144);
    }

    /**
     * 关注/取关
     */
    private void requestFollow() {
        // Uses anchorId from the anchor-info response. On success, code 98 refetches anchor info
        // so the follow button is redrawn.
        InterfaceManager.executeHttpGetRequest(handler, "http://live.example/api/app_follow/" + anchorId + "/" + user_id, 98);
    }


    public void onViewClicked(View view) {
        // Dispatches by view id for the seven views wired with click listeners.
        switch (view.getId()) {
            case R.id.iv_close:
                // Same logic as the back key: leave through the server while live, otherwise just
                // finish.
                if (!isLiveOver) {
                    requestLiveOut();
                }else {
                    finish();
                }
                break;
            case R.id.tv_live_focus:
                requestFollow();
                break;
            case R.id.tv_content:
                // A new input dialog is built on every tap, and its text comes back through
                // dialogue.
                messageDialog = new SendLivingMessageDialog(this);
                messageDialog.setListener(this);
                messageDialog.show();
                break;
            case R.id.live_share:
                TXToastUtil.getInstatnce().showMessage("开发中");
                break;
            case R.id.live_collect:
                TXToastUtil.getInstatnce().showMessage("开发中");
                break;
            case R.id.live_liwu:
                // Kept in a field so the gift methods can dismiss the picker after a gift is
                // chosen.
                mGiftFragment = new GiftFragment();
                mGiftFragment.show(getSupportFragmentManager(), "DF");
                break;
        }
    }


    /**
     * 礼物动画
     */

    public void startGiftAnimation(int gift_id, String giftName, String avatar, String nickname) {
        // Closes the picker if it is still open, then clears it so later calls do not dismiss it
        // again.
        if (mGiftFragment != null) {
            mGiftFragment.dismiss();
            mGiftFragment = null;
        }

        // Maps the exact displayed gift name to the animation asset and animation names passed to
        // mFlashView.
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

        // Loads the named asset from "flashAnims" and plays the chosen animation.
        mFlashView.reload(flashName, "flashAnims");
        mFlashView.play(animName, 1);
        // Registered after play starts; START shows the view and STOP hides it, so the overlay
        // stays visible only while an animation runs.
        mFlashView.setEventCallback(new FlashDataParser.IFlashViewEventCallback() {

            @Override
            public void onEvent(FlashDataParser.FlashViewEvent e, FlashDataParser.FlashViewEventData data) {
                MyLogger.i("setEventCallback", "e---" + e);
                if (e == FlashDataParser.FlashViewEvent.START) {
                    mFlashView.setVisibility(View.VISIBLE);
                } else if (e == FlashDataParser.FlashViewEvent.STOP) {
                    mFlashView.setVisibility(View.GONE);
                }
            }
        });


        // Adds the gift to the chat as a type-1 message, as the sender, and scrolls to it (index
        // size - 1).
        this.liveMessage = new LiveMessage();
        liveMessage.setAvatar(avatar);
        liveMessage.setUserName(nickname);
        liveMessage.setContent("赠送了一个" + giftName);
        liveMessage.setType(1);
        liveMessageAdapter.addData(liveMessage);
        messageListView.smoothScrollToPosition(liveMessageAdapter.getData().size() - 1);

        // Gifts received over IM arrive with gift_id 0, so only locally chosen gifts are charged
        // by the reward request and broadcast to the group; a received gift is never re-sent.
        if (gift_id != 0) {
            requestLiveReward(gift_id);
            //礼物消息
            if (!UIUtils.isNullOrEmpty(tim_group_id)) {
                TXIMUtil.getInstatnce().sendMessageInLive(tim_group_id, "赠送了一个" + giftName, 1);
            }
        }
    }

    public void starGiftAnimation(GiftSendModel GiftModel) {
        // Expects mGiftFragment to be set, that is, the gift picker was opened.
        mGiftFragment.dismiss();

        LogUtils.i("delong", "" + GiftModel.getGiftCount());

        switch (GiftModel.getGift_id()) {
            case "8":
                break;
            case "13":
                break;
        }

        // If slot one is already showing this gift and the new total is higher than its repeat
        // count, the new total is merged into the running banner instead of starting another one.
        if (giftFrameLayout1.isShowing()) {
            if (giftFrameLayout1.getSendModel() != null && giftFrameLayout1.getSendModel().getGift_id().equals(GiftModel.getGift_id()) && GiftModel.getGiftCount() > giftFrameLayout1.getRepeatCount()) {
                LogUtils.i("delong", "" + GiftModel.getGiftCount() + "------" + mTempGiftSendModel1.getGiftCount());
                // The repeat count is the new total minus the total captured when the slot
                // started; for example, a start at 3 and a new total of 5 gives 2 more repeats.
                giftFrameLayout1.setRepeatCount(GiftModel.getGiftCount() - mTempGiftSendModel1.getGiftCount());
                mGiftSendModel1.setGiftCount(GiftModel.getGiftCount());
                return;
            }
        }

        if (giftFrameLayout2.isShowing()) {
            if (giftFrameLayout2.getSendModel() != null && giftFrameLayout2.getSendModel().getGift_id().equals(GiftModel.getGift_id()) && GiftModel.getGiftCount() > giftFrameLayout2.getRepeatCount()) {
                // Same merge for slot two, measured against its own start snapshot.
                giftFrameLayout2.setRepeatCount(GiftModel.getGiftCount() - mTempGiftSendModel2.getGiftCount());
                mGiftSendModel2.setGiftCount(GiftModel.getGiftCount());
                return;
            }
        }

        if (!giftFrameLayout1.isShowing()) {
            // Runs before mGiftSendModel1 is replaced, so sendGiftAnimation1 compares the new gift
            // with the slot's previous gift.
            sendGiftAnimation1(giftFrameLayout1, GiftModel);
            mGiftSendModel1 = GiftModel;
            mTempGiftSendModel1 = new GiftSendModel(GiftModel.getGiftCount());
            mTempGiftSendModel1.setGiftCount(GiftModel.getGiftCount());
            return;
        } else {
            if (!giftFrameLayout2.isShowing()) {
                mTempGiftSendModel2 = new GiftSendModel(GiftModel.getGiftCount());
                mTempGiftSendModel2.setGiftCount(GiftModel.getGiftCount());
                sendGiftAnimation2(giftFrameLayout2, GiftModel);
                mGiftSendModel2 = GiftModel;
                return;
            } else {
                // 两个礼物栏都在显示时排队，同一礼物只更新数量
                for (int i = 0; i < giftSendModelList.size(); i++) {
                    // A gift id that is already queued only has its count overwritten with the
                    // newer total, not added to; any other gift is appended.
                    if (TextUtils.equals(giftSendModelList.get(i).getGift_id(), GiftModel.getGift_id())) {
                        giftSendModelList.get(i).setGiftCount(GiftModel.getGiftCount());
                        return;
                    }
                }
                giftSendModelList.add(GiftModel);
            }

        }

        return;


    }

    /**
     * 礼物动画一
     *
     * @param view
     * @param sendProduct
     */
    private void sendGiftAnimation1(final GiftFrameLayout view, final GiftSendModel sendProduct) {
        // isActive comes from BaseActivity; when it is false, nothing is started and nothing is
        // chained from the queue.
        if (isActive) {
            view.setModel(sendProduct);
            // Continuing the same gift: with a previous count of 2 and a new count of 5, the star
            // number starts at 3 and repeats are 5 - 2 - 1 = 2.
            if (mGiftSendModel1 != null && mGiftSendModel1.getGift_id().equals(sendProduct.getGift_id())) {
                if (sendProduct.getGiftCount() > 1) {
                    view.setStarNum(mGiftSendModel1.getGiftCount() + 1);
                }
                int count = sendProduct.getGiftCount() - mGiftSendModel1.getGiftCount() - 1;

                // Clamped so a smaller or equal count produces no repeats.
                view.setRepeatCount(count > 0 ? count : 0);
                animatorSet1 = view.startAnimation();
            } else {
                view.setStarNum(1);
                animatorSet1 = view.startAnimation();
            }

            // When the banner ends, the most recently queued gift (the tail) plays next in the
            // same slot, so queued gifts run newest first.
            animatorSet1.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Locks the queue object while reading and removing its tail.
                    synchronized (giftSendModelList) {
                        if (giftSendModelList.size() > 0) {
                            // Set before the recursive call, so that call compares the model with
                            // itself: repeats become 0, and a count above 1 starts the star number
                            // at that count plus 1.
                            mGiftSendModel1 = giftSendModelList.get(giftSendModelList.size() - 1);
                            sendGiftAnimation1(view, giftSendModelList.get(giftSendModelList.size() - 1));
                            giftSendModelList.remove(giftSendModelList.size() - 1);
                        }
                    }
                }
            });
        }
    }


    /**
     * 礼物动画二
     *
     * @param view
     * @param sendProduct
     */
    private void sendGiftAnimation2(final GiftFrameLayout view, final GiftSendModel sendProduct) {
        if (isActive) {
            view.setModel(sendProduct);
            // Unlike slot one, slot two continues a gift only when the user id also matches.
            if (mGiftSendModel2 != null && TextUtils.equals(mGiftSendModel2.getGift_id(), sendProduct.getGift_id()) && mGiftSendModel2.getUserId() == sendProduct.getUserId()) {
                if (sendProduct.getGiftCount() > 1) {
                    view.setStarNum(mGiftSendModel2.getGiftCount() + 1);
                }
                int count = sendProduct.getGiftCount() - mGiftSendModel2.getGiftCount() - 1;

                view.setRepeatCount(count > 0 ? count : 0);
                animatorSet2 = view.startAnimation();
            } else {
                view.setStarNum(1);
                animatorSet2 = view.startAnimation();
            }

            animatorSet2.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    synchronized (giftSendModelList) {
                        if (giftSendModelList.size() > 0) {
                            mGiftSendModel2 = giftSendModelList.get(giftSendModelList.size() - 1);
                            sendGiftAnimation2(view, giftSendModelList.get(giftSendModelList.size() - 1));
                            giftSendModelList.remove(giftSendModelList.size() - 1);
                        }
                    }
                }
            });
        }
    }


    /**
     * 留言弹框
     *
     * @param message
     */
    @Override
    public void dialogue(final String message) {
        // Called by the input dialog with the text to send. Closes the dialog, restores the bottom
        // buttons and hides the keyboard.
        messageDialog.dismiss();
        liveBottomBtn.setVisibility(View.VISIBLE);
        hideKeyBroad();
        //普通消息
        if (!UIUtils.isNullOrEmpty(tim_group_id)) {
            // Sent as type 0 (chat) only when a group id is known.
            TXIMUtil.getInstatnce().sendMessageInLive(tim_group_id, message, 0);
        }
        // Local echo built from the user's own avatar and nickname in Constants.
        liveMessage = new LiveMessage();
        liveMessage.setAvatar(Constants.USER_AVATAR);
        liveMessage.setUserName(Constants.USER_NICKNAME);
        liveMessage.setContent(message);
        liveMessage.setType(0);//用以标记消息类型。消息：0，礼物：1，进入：2，退出：3
        liveMessageAdapter.addData(liveMessage);
        messageListView.smoothScrollToPosition(liveMessageAdapter.getData().size() - 1);

    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Called by the IM SDK with a batch of new messages.
        MyLogger.i("im_sendMessage","living---list--"+list.toString());
        TIMMessage timMessage;
        for (int i = 0; i < list.size(); i++) {
            try {
                timMessage = list.get(i);
                // Handles only group messages from this room whose first element is text; every
                // other message is skipped.
                if (timMessage.getConversation().getType() == TIMConversationType.Group && TextUtils.equals(timMessage.getConversation().getPeer(), tim_group_id) && timMessage.getElement(0).getType() == TIMElemType.Text) {
                    TIMTextElem timTextElem = (TIMTextElem) timMessage.getElement(0);
                    //系统群消息可转化为【LiveMessage】
                    liveMessage = gson.fromJson(timTextElem.getText(), LiveMessage.class);
                    if (liveMessage.getType() == 0) {
                        liveMessageAdapter.addData(liveMessage);
                        messageListView.smoothScrollToPosition(liveMessageAdapter.getData().size() - 1);
                    } else if (liveMessage.getType() == 1) {
                        // Gift messages are sent as "赠送了一个" + name, and substring(5) strips that
                        // five-character prefix; for example, "赠送了一个飞吻" becomes "飞吻", which
                        // selects the feiwen animation. gift_id 0 stops the gift from being
                        // charged or re-broadcast.
                        startGiftAnimation(0, liveMessage.getContent().substring(5, liveMessage.getContent().length()), liveMessage.getAvatar(), liveMessage.getUserName());
                    } else if (liveMessage.getType() == 2 || liveMessage.getType() == 3) {
                        //群成员进入 或 退出 发送的消息
                        //进入直播间消息，需要显示
                        if (liveMessage.getType() == 2) {
                            // Only entries are shown in chat; both entries and exits refresh the
                            // member list.
                            liveMessageAdapter.addData(liveMessage);
                            messageListView.smoothScrollToPosition(liveMessageAdapter.getData().size() - 1);
                        }
                        //需要刷直播间成员列表
                        requestLiveUserlist();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false leaves the messages for other registered IM listeners as well.
        return false;
    }

    /**
     * Created on the main thread, so every HTTP response is handled there, routed by the request
     * code passed with each request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Any progress dialog is dismissed for every response, whatever its code.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            int what = message.what;
            String response = (String) message.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (what) {
//                主播榜单
                case 148:
                    // Anchor info: its anchor id feeds the follow request, and its name, avatar
                    // and follow state fill the header.
                    LiveAnchorInfoBean liveAnchorInfoBean = gson.fromJson(response, LiveAnchorInfoBean.class);
                    if (liveAnchorInfoBean.getCode() == 200) {
                        anchorId = liveAnchorInfoBean.getResult().getAnchor_id();
                        // Skips the Glide load when the activity is already destroyed.
                        if (!isDestroy(activity)) {
                            Glide.with(activity)
                                    .load(liveAnchorInfoBean.getResult().getAnchor_img())
                                    .apply(GlideRequestOptions.getInstance().circleRequestOption())
                                    .into(liveUserAvatar);
                        }
                        tvAnchorName.setText(liveAnchorInfoBean.getResult().getAnchor_name());
                        // is_follow == 1 shows the grey "followed" style; any other value shows
                        // the follow prompt.
                        if (liveAnchorInfoBean.getResult().getIs_follow() == 1) {
                            //关注
                            tvLiveFocus.setText("已关注");
                            tvLiveFocus.setBackgroundResource(R.drawable.shape_gray_corner);
                            tvLiveFocus.setTextColor(getResources().getColor(R.color.c999999));
                        } else {
                            tvLiveFocus.setText("关注");
                            tvLiveFocus.setBackgroundResource(R.drawable.shape_white_corner);
                            tvLiveFocus.setTextColor(getResources().getColor(R.color.cFF7E18));
                        }
                    }
                    break;
//                用户打赏
                case 115:
                    MyLogger.i("REQUEST_APP_LIVE_REWARD", "response--" + response);
                    // The server's reward message is shown as is.
                    RewardResultBean rewardResultBean = gson.fromJson(response, RewardResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(rewardResultBean.getMsg());
                    break;
//                进入直播间
                case 137:
                    MyLogger.i("REQUEST_APP_LIVE_IN", "response--" + response);
                    LiveInBean liveInBean = gson.fromJson(response, LiveInBean.class);
                    // A successful live-in chains two steps: announce the entry, then fetch anchor
                    // info and the member list.
                    if (liveInBean.getCode() == 200) {
                        anchorUserid = liveInBean.getResult().getAnchor_user_id();
                        //自己的发送的消息
                        TXIMUtil.getInstatnce().sendMessageInLive(tim_group_id, "进入直播间", 2);
                        requestLiveRoomAnchorInfo();
                        requestLiveUserlist();
                    }
                    break;
//                退出直播间
                case 144:
                    MyLogger.i("REQUEST_APP_LIVE_OUT", "response--" + response);
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    // Only a successful leave announces the exit (type 3) and quits the IM group.
                    if (reqResultBean.getCode() == 200) {
                        if (!TextUtils.isEmpty(tim_group_id)) {
                            TXIMUtil.getInstatnce().sendMessageInLive(tim_group_id, "退出直播间", 3);
                            TXIMUtil.getInstatnce().quitGroup(tim_group_id);
                        }
                    }
                    // The activity finishes whether or not the request succeeded.
                    WatchLivingActivity.this.finish();
                    break;
//                关注/取消
                case 98:
                    ReqResultBean followResultBean = gson.fromJson(response, ReqResultBean.class);
                    // Null-checked, so an empty response shows nothing.
                    if (followResultBean != null && followResultBean.getCode() == 200) {
                        requestLiveRoomAnchorInfo();
                    } else if (followResultBean != null) {
                        TXToastUtil.getInstatnce().showMessage(followResultBean.getError_msg());
                    }
                    break;
//                用户列表
                case 145:
                    MyLogger.i("REQUEST_APP_LIVE_USER_LIST", "response--" + response);
                    LiveRoomUserBean liveRoomUserBean = gson.fromJson(response, LiveRoomUserBean.class);
                    // Cleared first, so a failed or empty response leaves the strip empty.
                    mUserItems.clear();
                    if (liveRoomUserBean.getCode() == 200) {

                        if (UIUtils.isNullOrEmpty(liveRoomUserBean.getResult().getUser_list())) {
                            tvLivePeople.setVisibility(View.GONE);
                        } else {
                            MyLogger.i("liveRoomUserBean", "getUser_list--" + liveRoomUserBean.getResult().getUser_list().size()+"--"+"getUser_count--" + liveRoomUserBean.getResult().getUser_count());
                            tvLivePeople.setVisibility(View.VISIBLE);
                            // The badge shows the size of the returned list, not user_count.
                            tvLivePeople.setText(liveRoomUserBean.getResult().getUser_list().size() + "");
                            mUserItems.addAll(liveRoomUserBean.getResult().getUser_list());
                        }

                    } else {
                        tvLivePeople.setVisibility(View.GONE);
                    }
                    // Redraws the strip from mUserItems in every outcome.
                    liveOnLineUsersAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Posts what == 1 to myHandler, so the bubble animation itself runs on the main thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            myHandler.sendMessage(message);
        }
    };
}
