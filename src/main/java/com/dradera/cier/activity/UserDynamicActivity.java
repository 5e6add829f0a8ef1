/*
 * Lists the signed-in user's own timeline posts. The user can delete one after confirming in a
 * dialog, or open a post's comment detail screen. The list is fetched in updateView, with the user
 * id and token read from UseridTokenCache before each request. Both the fetch reply and the delete
 * reply arrive on handler, told apart by message code. A successful delete triggers a fresh fetch,
 * and each fetch replaces the contents of list and refreshes the adapter.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorDynamicAdapter;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.TimeLineBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的动态
 */
public class UserDynamicActivity extends BaseActivity {

    TextView titleBarText;
    RecyclerView recyclerView;
    private List<TimeLineBean.ResultBean> list = new ArrayList<>();
    private AnchorDynamicAdapter adapter;
    /**
     * Overwritten from UseridTokenCache by each request method before use.
     */
    private String user_id = "0", apptoken = "";
    /**
     * Sent as the last two path segments. Nothing changes them, so every fetch uses the same
     * offset and count and the screen does no paging.
     */
    private int offsetNum = 0, countNum = 999999;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("我的动态");
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    /**
     * Because the fetch is here and not in initData, the list reloads each time BaseActivity calls
     * updateView.
     */
    @Override
    protected void updateView() {
        requestUserTimeline();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorDynamicAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setDelete(true);
        View emptyCommentView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyCommentView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_del_dynamic:
                        new TUIKitDialog(activity)
                                .builder()
                                .setCancelable(true)
                                .setCancelOutside(true)
                                .setTitle("是否删除当前动态?")
                                .setDialogWidth(0.75f)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only the confirm button sends the delete; the cancel
                                        // handler does nothing beyond closing the dialog.
                                        requestDelTimeline(list.get(position).getId());
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                        break;

                    case R.id.layout_comment:
                        startActivity(new Intent(activity, DynamicCommentDetailsActivity.class)
                                .putExtra("resultBean", (Serializable) list.get(position)));
                        break;
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 请求获取用户动态
     */
    private void requestUserTimeline() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The same user id fills two path segments of the request.
        user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        String url = "http://api.server.example/api/app_user_timeline/" + user_id + "/" + user_id + "/" + offsetNum + "/" + countNum;
        // The reply is handled in handler under code 102.
        InterfaceManager.executeHttpGetRequest(handler, url, 102);
    }

    /**
     * 请求删除动态
     */
    private void requestDelTimeline(int timelineId) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        // timeline_id is put as an int, while the user fields are strings. The reply is handled
        // under code 114.
        params.put("timeline_id", timelineId);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.server.example/api/app_del_timeline", params, 114);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 114:
                    MyLogger.i("REQUEST_APP_DEL_TIMELINE", "response--" + response);
                    ReqResultBean bean = gson.fromJson(response, ReqResultBean.class);
                    // The server message is shown whatever the code. Only code 200 triggers a
                    // refetch, which is how the deleted post leaves the list.
                    TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                    if (bean.getCode() == 200) {
                        requestUserTimeline();
                    }
                    break;

                case 102:
                    MyLogger.i("REQUEST_APP_USER_TIMELINE", "response--" + response);
                    TimeLineBean beanTimeline = gson.fromJson(response, TimeLineBean.class);
                    // The list is cleared before the code is checked, so a failed or empty fetch
                    // leaves the empty view showing instead of old posts.
                    list.clear();
                    if (beanTimeline.getCode() == 200 && !UIUtils.isNullOrEmpty(beanTimeline.getResult())) {
                        list.addAll(beanTimeline.getResult());
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    };
}
