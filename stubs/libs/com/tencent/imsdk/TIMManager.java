// Stand-in for the Tencent IM SDK (the served imsdk needs Android native libraries and Tencent's cloud): only the members
// this app calls. Users, groups, members and messages are kept in memory in this process; callbacks run on the calling thread.
package com.tencent.imsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    private static final String TAG = "imsdk";

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USER_SIG_MISSING = 6206;

    private static final TIMManager instance = new TIMManager();

    private TIMSdkConfig config;
    private String loginUser = "";
    /** The userSig of every user who logged in in this process, for autoLogin. */
    private final Map<String, String> userSigs = new HashMap<>();
    /** Each listener with the user it listens for. */
    private final Map<TIMMessageListener, String> messageListeners = new LinkedHashMap<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        if (context == null || config == null) {
            return false;
        }
        synchronized (this) {
            this.config = config;
        }
        log("init sdkAppId " + config.getSdkAppId());
        return true;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        int code;
        String desc;
        synchronized (this) {
            if (config == null) {
                code = ERR_SDK_NOT_INITIALIZED;
                desc = "sdk not initialized";
            } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "identifier or userSig is empty";
            } else {
                code = 0;
                desc = "";
                loginUser = identifier;
                userSigs.put(identifier, userSig);
            }
        }
        log("login " + identifier + " result " + code);
        answer(callBack, code, desc);
    }

    /**
     * Logs in again with the userSig of the last login of this user.
     */
    public void autoLogin(String identifier, TIMCallBack callBack) {
        String userSig;
        synchronized (this) {
            userSig = userSigs.get(identifier);
        }
        if (config != null && !TextUtils.isEmpty(identifier) && userSig == null) {
            answer(callBack, ERR_USER_SIG_MISSING, "no saved userSig for " + identifier + ", log in first");
            return;
        }
        login(identifier, userSig, callBack);
    }

    public void logout(TIMCallBack callBack) {
        int code = 0;
        synchronized (this) {
            if (TextUtils.isEmpty(loginUser)) {
                code = ERR_SDK_NOT_LOGGED_IN;
            } else {
                log("logout " + loginUser);
                loginUser = "";
            }
        }
        answer(callBack, code, code == 0 ? "" : "not logged in");
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /**
     * Adds a listener for the user logged in now (for whoever is logged in when a message comes, if no one is): this process
     * stands for the phones of all the users who logged in here.
     */
    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.containsKey(listener)) {
            messageListeners.put(listener, loginUser);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Hands a new group message to the listeners of the group's members other than its sender, in the order they were added,
     * until one of them returns true.
     */
    void deliver(TIMMessage message) {
        Map<TIMMessageListener, String> listeners;
        String current;
        synchronized (this) {
            listeners = new LinkedHashMap<>(messageListeners);
            current = loginUser;
        }
        String groupId = message.getConversation() == null ? "" : message.getConversation().getPeer();
        for (Map.Entry<TIMMessageListener, String> entry : listeners.entrySet()) {
            String user = TextUtils.isEmpty(entry.getValue()) ? current : entry.getValue();
            if (user.equals(message.getSender()) || !TIMGroupManager.getInstance().isMember(groupId, user)) {
                continue;
            }
            List<TIMMessage> msgs = new ArrayList<>();
            msgs.add(message);
            if (entry.getKey().onNewMessages(msgs)) {
                break;
            }
        }
    }

    void log(String msg) {
        TIMSdkConfig c = config;
        if (c != null && c.isLogPrintEnabled()) {
            Log.i(TAG, msg);
        }
    }

    private static void answer(TIMCallBack callBack, int code, String desc) {
        if (callBack == null) {
            return;
        }
        if (code == 0) {
            callBack.onSuccess();
        } else {
            callBack.onError(code, desc);
        }
    }
}
