/*
 * Shows the user's message reminders, marks them read and lets the user accept group-join
 * requests. updateView calls requestUserMessage, which stores the cached user id and token in
 * fields and posts the list request. Every server reply comes back to handler, which dismisses the
 * progress dialog and switches on the request code. A successful list reply refills resultBeans,
 * records the two max ids and at once posts the mark-read request with them, and a successful join
 * approval reloads the list.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.UserMessageRemindAdapter;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.UserMessageBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMessageRemindActivity extends BaseActivity {

    TextView titleBarText;
    RecyclerView recyclerView;
    private UserMessageRemindAdapter adapter;
    private List<UserMessageBean.ResultBean> resultBeans = new ArrayList<>();
    /**
     * Filled only by requestUserMessage, so it must run before requestMessageRead or
     * requestAgreeJoinGroup, which reuse these values.
     */
    private String user_id,apptoken;
    /**
     * Highest message ids from the last successful list reply; they start at 0 and are sent back
     * unchanged by requestMessageRead.
     */
    private int msg_maxid,sys_msg_maxid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message_remind_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleBarText.setText("消息提醒");
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        requestUserMessage();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserMessageRemindAdapter(this,resultBeans);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        // These are child clicks, not item clicks, so the row layout must register itemView and
        // tv_agree_group as clickable children for these cases to fire.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.itemView:
                        // A row opens anything only when click is 1 and its click_type is none of
                        // system, live, group or follow. For example, click 1 with type book and
                        // click_id "42" opens AlbumDetailActivity with the int book_id 42.
                        if(resultBeans.get(position).getClick() == 1 &&
                                !TextUtils.equals(resultBeans.get(position).getClick_type(),"system") &&
                                !TextUtils.equals(resultBeans.get(position).getClick_type(),"live") &&
                                !TextUtils.equals(resultBeans.get(position).getClick_type(),"group") &&
                                !TextUtils.equals(resultBeans.get(position).getClick_type(),"follow")
                                ){
                            if(TextUtils.equals(resultBeans.get(position).getClick_type(),"book")){
                                // click_id arrives as a string and must hold a decimal integer
                                // here, or parseInt throws.
                                startActivity(new Intent(activity,AlbumDetailActivity.class)
                                        .putExtra("book_id",Integer.parseInt(resultBeans.get(position).getClick_id())));
                            }else if(TextUtils.equals(resultBeans.get(position).getClick_type(),"timeline")){

                            }
                        }
                        break;
                        case R.id.tv_agree_group:
                            // The accept button works only for clickable group messages: click_id
                            // is passed as the IM group id, sender_id as the fan to admit, and the
                            // app group id as an empty string.
                            if(resultBeans.get(position).getClick() == 1 &&
                                TextUtils.equals(resultBeans.get(position).getClick_type(),"group")){
                                requestAgreeJoinGroup("",resultBeans.get(position).getClick_id(),resultBeans.get(position).getSender_id());
                            }
                        break;
                        default:
                            break;
                }
            }
        });
    }

    private void requestUserMessage(){
        // Does nothing when logged out, so the list and its empty view stay unchanged.
        if(UIUtils.isLogin(activity)){
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String,Object> map = new HashMap<>();
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
            map.put("user_id",user_id);
            map.put("apptoken",apptoken);
            // Reply code 88 selects the list branch of handler.
            InterfaceManager.executeHttpPostRequest(handler,"https://api.example/api/app_user_message",map,88);
        }
    }

    private void requestMessageRead(){
        if(UIUtils.isLogin(activity)){
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String,Object> map = new HashMap<>();
            map.put("user_id",user_id);
            map.put("apptoken",apptoken);
            // Marks messages read up to these ids, which come from the most recent list reply.
            map.put("sys_msg_maxid",sys_msg_maxid);
            map.put("msg_maxid",msg_maxid);
            InterfaceManager.executeHttpPostRequest(handler,"https://api.example/api/message_read",map,152);
        }
    }

    private void requestAgreeJoinGroup(String groupId,String timGroupId,int fansId){
        if(UIUtils.isLogin(activity)){
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String,Object> map = new HashMap<>();
            map.put("user_id",user_id);
            map.put("apptoken",apptoken);
            map.put("group_id",groupId);
            map.put("tim_group_id",timGroupId);
            map.put("fans_id",fansId);
            InterfaceManager.executeHttpPostRequest(handler,"https://api.example/api/app_agree_join_qroup",map,86);
        }else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds the activity, which is the
     * main thread, so the list and adapter are only touched there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first for every reply, whatever request code it carries.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 88:
                    MyLogger.i("REQUEST_APP_USER_MESSAGE","response--"+response);
                    UserMessageBean messageBean = gson.fromJson(response, UserMessageBean.class);
                    // Cleared before the code is checked, so a non-200 reply empties the list and
                    // shows the empty view along with the server message.
                    resultBeans.clear();
                    if(messageBean.getCode() == 200){
                        sys_msg_maxid = messageBean.getSys_msg_maxid();
                        msg_maxid = messageBean.getMsg_maxid();
                        if(!UIUtils.isNullOrEmpty(messageBean.getResult())){
                            resultBeans.addAll(messageBean.getResult());
                        }
                        adapter.notifyDataSetChanged();
                        // Chained only after a successful load, so the max ids just stored are the
                        // ones sent.
                        requestMessageRead();
                    }else {
                        adapter.notifyDataSetChanged();
                        TXToastUtil.getInstatnce().showMessage(messageBean.getMsg());
                    }
                    break;
                case 152:
                    gson.fromJson(response, ReqResultBean.class).getCode();
                    break;
                case 86:
                    MyLogger.i("REQUEST_APP_AGREE_JOIN_GROUP","response--"+response);
                    ReqResultBean resultBean = gson.fromJson(response,ReqResultBean.class);
                    // Any code shows the reply's msg; only 200 triggers the reload, which also
                    // repeats the mark-read request.
                    if(resultBean != null){
                        TXToastUtil.getInstatnce().showMessage(resultBean.getMsg());
                        if(resultBean.getCode() == 200){
                            requestUserMessage();
                        }
                    }
                    break;
            }

        }
    };


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon is the only view bound to this method on this screen.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
