/*
 * Wraps one process-wide helper around the Tencent IM SDK and its TUIKit UI layer. It covers SDK
 * and UI setup, login and logout, creating, joining, leaving and deleting groups, sending JSON
 * text messages into a group conversation, and an in-app banner for incoming messages. Callers get
 * the instance from getInstatnce and call init with a Context before initTxImUI, which reads that
 * stored context. Most operations pass straight to an SDK call and only log the asynchronous
 * result. The banner keeps one inflated view and its animators in shared fields, so a message that
 * arrives while a banner is showing reuses the view and replaces the animation instead of adding a
 * second banner.
 */
package com.dradera.cier.TIMSDK.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.dradera.cier.R;
import com.dradera.cier.activity.UserGroupActivity;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.thirdpush.ThirdPushTokenMgr;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.ScreenUtils;
import com.dradera.cier.utils.notchtools.NotchTools;

import java.util.Date;
import java.util.List;

/**
 * Declared as a TIMMessageListener, but nothing in this class registers it with the SDK.
 */
public class TXIMUtil implements TIMMessageListener {

  private static String TAG = "TXIMUtil";

  // 腾讯云 IM 应用的 SDKAppID
  private static final int IM_SDK_APP_ID = 0;

  /**
   * Created on the first getInstatnce call and reused after that.
   */
  private static TXIMUtil instance;

  /**
   * Set only by init and read by initTxImUI.
   */
  private Context context;

  /**
   * Replaced on every sendMessageInLive call and read by sendMessage, so it always holds the
   * conversation of the most recent sendMessageInLive group.
   */
  private TIMConversation conversation = null;

  private TXIMUtil() {}

  public static TXIMUtil getInstatnce() {
    if (instance == null) {
      instance = new TXIMUtil();
    }
    return instance;
  }

  public void init(Context context) {
    this.context = context;
  }

  /**
   * 注册实时消息监听MessageListener来实时接收新消息
   * 
   * @param list
   * @return
   */
  @Override
  public boolean onNewMessages(List<TIMMessage> list) {
    // Returning false lets the SDK pass the same messages on to any other registered listeners.
    MyLogger.i("im_sendMessage", "onNewMessages---list--" + list.toString());
    return false;
  }

  /**
   * 登录IM系统
   * 
   * @param userId
   * @param callBack
   */
  public void initTxImWithGroup(String userId, TIMCallBack callBack) {
    // Passes only the user id to autoLogin. Unlike login and loginTxImUI, no user signature is
    // generated here.
    TIMManager.getInstance().autoLogin(userId, callBack);
  }

  /**
   * 初始化IM
   * 
   * @param context
   */
  public void initTxImSDK(Context context) {
    // Log printing is turned on at level 3 for the app id held in IM_SDK_APP_ID.
    TIMSdkConfig config = new TIMSdkConfig(IM_SDK_APP_ID).enableLogPrint(true)
        .setLogLevel(3);

    TIMManager.getInstance().init(context, config);
  }

  public void initTxImUI() {
    // Uses the context field, so init must be called before this method.
    TUIKit.init(context, IM_SDK_APP_ID, (new ConfigHelper()).getConfigs());
  }

  public void setOfflinePushSettings() {
    TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
    settings.setEnabled(true);
  }

  /**
   * 自动登录IM系统
   */
  public void autoLoginTxIm(String userId) {
    // On success the file storage paths are set up. On failure the error is only logged and the
    // login is not retried.
    loginTxImUI(userId, new IUIKitCallBack() {
      @Override
      public void onSuccess(Object data) {
        // 初始化文件存储路径
        FileUtil.initPath();
      }

      @Override
      public void onError(String module, int errCode, String errMsg) {
        MyLogger.i("loginTIM", "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
      }
    });
  }

  private void prepareThirdPushToken(final Activity activity) {
    // 初始化辅助推送 token
    ThirdPushTokenMgr.getInstance().setIsLogin(true);
    // Marks the session as logged in and pushes whatever token the manager holds. On brands that
    // match none of the checks below, this is the only token upload.
    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

    if (IMFunc.isBrandXiaoMi()) {
      // 小米离线推送
      ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    } else if (IMFunc.isBrandHuawei()) {
      //华为离线推送
      HMSAgent.connect(activity, new ConnectHandler() {
        @Override
        public void onConnect(int rst) {
          Log.i(TAG, "huawei push HMS connect end:" + rst);
        }
      });
      // The token request starts right after connect is issued, not from onConnect, so it does not
      // wait for the connect result.
      getHuaWeiPushToken();
    } else if (IMFunc.isBrandVivo()) {
      // Vivo离线推送
      PushClient.getInstance(activity).turnOnPush(new IPushActionListener() {
        @Override
        public void onStateChanged(int state) {
          // Only state 0 counts as success: the registration id becomes the third-party token and
          // is sent to TIM. Any other state is just logged.
          if (state == 0) {
            String regId = PushClient.getInstance(activity).getRegId();
            Log.i(TAG, "vivopush open vivo push success regId = " + regId);
            ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
          } else {
            Log.i(TAG, "vivopush open vivo push fail state = " + state);
          }
        }
      });
    }
  }

  private void getHuaWeiPushToken() {
    HMSAgent.Push.getToken(new GetTokenHandler() {
      @Override
      public void onResult(int rtnCode) {
        Log.i(TAG, "huawei push get token result code: " + rtnCode);
        // A result code of 0 triggers the upload of the stored token. Other codes are only logged.
        if (rtnCode == 0) {
          ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        }
      }
    });
  }

  /**
   * 登录IM系统UI
   *
   * @param userId
   * @param callBack
   */
  public void loginTxImUI(String userId, final IUIKitCallBack callBack) {
    // A user signature is generated on the client for each login call, from the user id alone.
    final String userSig = GenerateTestUserSig.genTestUserSig(userId);

    MyLogger.i("user_id","user_id--" +userId);

    TUIKit.login(userId, userSig, callBack);
  }

  /**
   * 登录IM系统
   *
   * @param userId
   */
  public void login(String userId) {
    // Same client-side signature generation as loginTxImUI, but this logs in through TIMManager
    // directly, without TUIKit.
    final String userSig = GenerateTestUserSig.genTestUserSig(userId);
    TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
      @Override
      public void onError(int code, String desc) {
        //错误码code和错误描述desc，可用于定位请求失败原因
        Log.i(TAG, "logout failed. code: " + code + " errmsg: " + desc);
      }

      @Override
      public void onSuccess() {//登录成功
        Log.i(TAG, "logout success");
      }
    });
  }

  /**
   * 登出IM系统
   */
  public void logout() {
    // A successful logout does nothing. Failures are only logged.
    TIMManager.getInstance().logout(new TIMCallBack() {
      @Override
      public void onError(int code, String desc) {
        //错误码code和错误描述desc，可用于定位请求失败原因
        Log.d(TAG, "logout failed. code: " + code + " errmsg: " + desc);
      }

      @Override
      public void onSuccess() {//登出成功
      }
    });
  }

  /**
   * 创聊天室
   *
   * @param groupName
   * @param callBack
   */
  public void createChatRoom(String groupName, TIMValueCallBack<String> callBack) {
    // Creates a group of type "AVChatRoom" with the given name. The caller's callback gets the new
    // group's id or the error.
    TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", groupName);
    TIMGroupManager.getInstance().createGroup(param, callBack);
  }

  /**
   * 加入聊天室
   * 
   * @param groupId
   */
  public void applyJoinGroup(String groupId) {
    // The join request is sent with an empty reason string.
    TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
      @Override
      public void onError(int code, String desc) {
        //错误码code和错误描述desc，可用于定位请求失败原因
        Log.e(TAG, "applyJoinGroup err code = " + code + ", desc = " + desc);
      }

      @Override
      public void onSuccess() {
        Log.i(TAG, "applyJoinGroup success");
      }
    });
  }

  /**
   * 删除讨论组
   * 
   * @param groupId
   */
  public static void deleteGroup(String groupId) {
    // Static, unlike the other group operations, so it can be called without the instance. Success
    // is ignored.
    TIMGroupManager.getInstance().deleteGroup(groupId, new TIMCallBack() {
      @Override
      public void onError(int code, String desc) {
        TUIKitLog.e(TAG, "deleteGroup failed, code: " + code + "|desc: " + desc);
      }

      @Override
      public void onSuccess() {

      }
    });
  }

  /**
   * 退出群
   *
   * @param groupId
   */
  public void quitGroup(String groupId) {
    // Success is ignored and failures go to the TUIKit log.
    TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
      @Override
      public void onError(int code, String desc) {
        TUIKitLog.e(TAG, "quitGroup failed, code: " + code + "|desc: " + desc);
      }

      @Override
      public void onSuccess() {
      }
    });
  }

  /**
   * 在直播群会话中发送消息
   *
   * @param groupId
   * @param content
   * @param type
   */
  public void sendMessageInLive(String groupId, String content, int type) {
    // 获取群会话
    conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);

    // 发送实时互动消息
    JsonObject jsonObject = new JsonObject();
    // conversation was just switched to groupId's group conversation. Avatar and nickname are read
    // from Constants at send time, so the sender's current profile is used. For example, content
    // "hi" with type 1 gives a JSON object whose content is "hi" and whose type is 1.
    jsonObject.addProperty("avatar", Constants.USER_AVATAR);
    jsonObject.addProperty("userName", Constants.USER_NICKNAME);
    jsonObject.addProperty("content", content);
    jsonObject.addProperty("type", type);
    sendMessage(jsonObject);
  }


  /**
   * Sends the JSON as the plain text of a single text element, so receivers must parse the text as
   * JSON. It uses whichever conversation the last sendMessageInLive set.
   */
  private void sendMessage(JsonObject jsonObject) {
    TIMMessage timMessage = new TIMMessage();
    TIMTextElem timTextElem = new TIMTextElem();
    timTextElem.setText(jsonObject.toString());
    timMessage.addElement(timTextElem);
    // The result of the send is only logged.
    conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
      @Override
      public void onError(int code, String s) {
        MyLogger.i("im_sendMessage","sendMessage---code--"+code+"--s--"+s);
      }

      @Override
      public void onSuccess(TIMMessage timMessage) {
        MyLogger.i("im_sendMessage","sendMessage---TIMMessage--"+timMessage.toString());
      }
    });
  }

  /**
   * The banner view currently attached. It is null when no banner is showing, and createMsgTip
   * uses that to choose its branch.
   */
  private View topMsgView = null;

  /**
   * Plays topToBottom first and then bottomToTop for a newly created banner.
   */
  private AnimatorSet animator = null;

  /**
   * Slide-out animation used when a new message arrives while a banner is already showing.
   */
  private ObjectAnimator onlyBottomToTop = null;

  private ObjectAnimator bottomToTop = null;

  private ObjectAnimator topToBottom = null;

  public void createMsgTip(final Activity context, TIMMessage timMessage) {
    if (topMsgView == null) {
      topMsgView = LayoutInflater.from(context).inflate(R.layout.view_top_msg, null);
      // Moves the banner from 0 to minus 95 dp over 500 ms after a 3000 ms delay, which slides it
      // up out of sight.
      bottomToTop = ObjectAnimator.ofFloat(topMsgView, "translationY", 0, -ScreenUtils.dp2px(95)).setDuration(500);
      bottomToTop.setStartDelay(3000);
      // Slides the banner in from minus 95 dp to its resting position in 500 ms.
      topToBottom = ObjectAnimator.ofFloat(topMsgView, "translationY", -ScreenUtils.dp2px(95), 0).setDuration(500);
      animator = new AnimatorSet();
      // topToBottom plays first and then bottomToTop, so the banner takes 500 ms to slide in,
      // stays for about 3 s and takes 500 ms to slide out.
      animator.play(bottomToTop).after(topToBottom);
      animator.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // Removes the banner and clears the shared state, so the next message inflates a fresh
          // view through the first branch.
          hideView(topMsgView, context);
          topMsgView = null;
          releaseAnimators();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      // 显示提示界面
      showView(topMsgView, context);
      animator.start();
    } else {
      // If the first sequence is still running, its listeners are removed so its end does not
      // remove the view now being reused. Otherwise the set is paused and dropped.
      if (topToBottom != null && topToBottom.isRunning()) {
        animator.removeAllListeners();
      } else if (bottomToTop != null && bottomToTop.isRunning()) {
        animator.removeAllListeners();
      } else {
        if (animator != null) {
          animator.pause();
          animator = null;
        }
      }
      if (onlyBottomToTop != null) {
        onlyBottomToTop.pause();
        onlyBottomToTop = null;
      }
      // Starts from the status bar height plus 20 px and moves to minus 100 dp. For example, with
      // a 72 px status bar and a density of 3, it goes from 92 px to minus 300 px after 3 s.
      onlyBottomToTop = ObjectAnimator.ofFloat(topMsgView, "translationY", (NotchTools.getFullScreenTools().getStatusHeight(context.getWindow()) + 20), -ScreenUtils.dp2px(100)).setDuration(500);
      onlyBottomToTop.setStartDelay(3000);

      // 显示提示界面
      showView(topMsgView, context);
      onlyBottomToTop.start();
      onlyBottomToTop.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // Same cleanup as the first branch: the banner is removed and the shared view and
          // animator fields are cleared.
          hideView(topMsgView, context);
          topMsgView = null;
          releaseAnimators();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
    }

    // The click target and the text fields are set again on every call because the view may be
    // reused. Any click opens UserGroupActivity, whichever group sent the message.
    topMsgView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       context.startActivity(new Intent(context, UserGroupActivity.class));
      }
    });

    ((TextView) topMsgView.findViewById(R.id.tv_time)).setText(DateTimeUtil.getTimeFormatText(new Date(timMessage.timestamp() * 1000)));
    ((TextView) topMsgView.findViewById(R.id.tv_group_name)).setText(timMessage.getConversation().getGroupName());
    ((TextView) topMsgView.findViewById(R.id.tv_sender)).setText(timMessage.getSender() + ":");
    // The message time is the SDK timestamp in seconds multiplied by 1000 to get milliseconds for
    // Date.
    TextView tv = (TextView) topMsgView.findViewById(R.id.tv_content);
    // 提醒类型
    TIMElemType elemType = timMessage.getElement(0).getType();
    // Only the first element decides the preview. Text shows its raw text, the listed types show a
    // fixed label, and any other type leaves tv_content as it was.
    if (elemType == TIMElemType.Text) {
      tv.setText(((TIMTextElem) timMessage.getElement(0)).getText());
    } else if (elemType == TIMElemType.Custom) {
      tv.setText("[自定义消息]");
    } else if (elemType == TIMElemType.Sound) {
      tv.setText("[语音消息]");
    } else if (elemType == TIMElemType.File) {
      tv.setText("[文件]");
    } else if (elemType == TIMElemType.Image) {
      tv.setText("[图片]");
    } else if (elemType == TIMElemType.Location) {
      tv.setText("[位置]");
    } else if (elemType == TIMElemType.Face) {
      tv.setText("[表情]");
    }

  }

  /**
   * Only drops the references. It does not cancel any animator.
   */
  private void releaseAnimators() {
    animator = null;
    onlyBottomToTop = null;
    bottomToTop = null;
    topToBottom = null;
  }

  /**
   * 将提示视图加到界面顶层
   *
   * @param context
   */
  private void showView(View view,Activity context) {
    // Does nothing when the activity is null or finishing.
    if (context != null && !context.isFinishing()) {
      ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView();
      int count = decorView.indexOfChild(view);
      // Removing and then adding the view puts it last in the decor view so it draws above the
      // content. A view still attached to another parent is detached first, because addView fails
      // on a view that already has a parent.
      if (count != -1) {
        // 先把原来的界面移除
        decorView.removeView(view);
      } else if (view.getParent() != null) {
        ((ViewGroup) view.getParent()).removeView(view);
      }
      decorView.addView(view);
      // The decor view is a FrameLayout, so its children get FrameLayout params. The height is set
      // to 80 dp plus the status bar height so the banner clears the status bar.
      ViewGroup.LayoutParams params = topMsgView.getLayoutParams();
      ((FrameLayout.LayoutParams) params).height = ScreenUtils.dp2px(80) + NotchTools.getFullScreenTools().getStatusHeight(context.getWindow());
    }
  }

  /**
   * Removes the view only if it is a direct child of this activity's decor view. Otherwise it does
   * nothing.
   */
  private void hideView(View view,Activity context) {
    if (context != null && !context.isFinishing()) {
      ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView();
      int count = decorView.indexOfChild(view);
      if (count != -1) {
        // 先把原来的界面移除
        decorView.removeView(view);
      }
    }
  }

}
