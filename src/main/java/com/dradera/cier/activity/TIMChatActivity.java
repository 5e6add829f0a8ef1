/*
 * Shows one group conversation of the IM SDK, named by the "chatInfo" extra, as an oldest-first
 * list. initView reads chatInfo, which initData then needs to open the conversation, load the
 * latest 20 messages and register this screen as a message listener. onDestroy removes that
 * listener. Incoming messages from others in this conversation are appended through onNewMessages,
 * while the user's own texts are appended only when sendText's callback reports success. Every
 * change goes through showLatest, which redraws the list and scrolls to the last message.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.dradera.cier.R;
import com.dradera.cier.adapter.ChatMessageAdapter;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group chat, opened with the "chatInfo" of the group: its latest messages, the new ones as they come, and a line to
 * send a text. The title bar's right button opens the group's info.
 */
public class TIMChatActivity extends BaseActivity implements TIMMessageListener {

    /**
     * How many of the most recent messages are loaded, once, when the screen opens.
     */
    private static final int HISTORY_COUNT = 20;

    private ChatInfo chatInfo;
    private TIMConversation conversation;
    /**
     * Shared with the adapter and kept in display order, oldest first.
     */
    private final List<TIMMessage> messages = new ArrayList<>();
    private ChatMessageAdapter adapter;
    private RecyclerView recyclerView;
    private EditText etMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tim_chat_layout;
    }

    @Override
    protected void initView() {
        // chatInfo must be present: the title, the conversation and the info button all read from
        // it.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        ((TextView) findViewById(R.id.titleBarText)).setText(chatInfo.getChatName());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatMessageAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        etMessage = (EditText) findViewById(R.id.et_message);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(clicks);
        findViewById(R.id.tv_right).setOnClickListener(clicks);
        findViewById(R.id.tv_send).setOnClickListener(clicks);
    }

    @Override
    protected void initData() {
        // The conversation type and peer id come from chatInfo. The conversation is used later for
        // sending and for the group name.
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        conversation.getMessage(HISTORY_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                MyLogger.i("TIMChatActivity", "getMessage failed, code: " + code + "|desc: " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                // newest first from the SDK; shown oldest first
                List<TIMMessage> history = new ArrayList<>(list);
                // For example, an SDK list [m3, m2, m1] becomes [m1, m2, m3]. Inserting it at
                // index 0 keeps any live messages that arrived first after the history.
                Collections.reverse(history);
                messages.addAll(0, history);
                showLatest();
            }
        });
        // Paired with removeMessageListener in onDestroy.
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before the base class tears down, so the SDK stops calling this screen.
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    protected void updateView() {
        // the name may have been changed on the group info screen
        if (conversation != null && !TextUtils.isEmpty(conversation.getGroupName())) {
            ((TextView) findViewById(R.id.titleBarText)).setText(conversation.getGroupName());
        }
    }

    /**
     * Shows the messages of this chat sent by the other members; the user's own are shown when sent.
     */
    @Override
    public boolean onNewMessages(final List<TIMMessage> list) {
        // The messages list and the adapter are changed only on the UI thread, as RecyclerView
        // requires.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (TIMMessage message : list) {
                    // Messages with no conversation or from another peer are skipped. The user's
                    // own are skipped too, because sendText adds them itself.
                    if (message.getConversation() != null && chatInfo.getId().equals(message.getConversation().getPeer())
                            && !message.getSender().equals(TIMManager.getInstance().getLoginUser())) {
                        messages.add(message);
                    }
                }
                showLatest();
            }
        });
        // Returning false leaves the messages to any other listeners registered with the SDK.
        return false;
    }

    private void sendText() {
        final String text = etMessage.getText().toString().trim();
        // Input that is only whitespace trims to empty, and nothing is sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                MyLogger.i("TIMChatActivity", "sendMessage failed, code: " + code + "|desc: " + desc);
                TXToastUtil.getInstatnce().showMessage("发送失败");
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                // The input is cleared only on success, so a text that failed to send stays for
                // another try.
                etMessage.setText("");
                messages.add(sent);
                showLatest();
            }
        });
    }

    private void showLatest() {
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Skips the scroll when there is nothing to show, which would otherwise target
            // position -1.
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The info screen gets the chat id as "groupId"; a name changed there comes back
                // through updateView on resume.
                startActivity(new Intent(activity, GroupChatInfoActivity.class).putExtra("groupId", chatInfo.getId()));
                break;
            case R.id.tv_send:
                sendText();
                break;
        }
    }
}
