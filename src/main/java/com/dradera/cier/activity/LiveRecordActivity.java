/*
 * Lists past live broadcasts for the anchor given in the intent and lets the user delete entries
 * after a confirm dialog. initView reads anchorUserid, picks the title and isModify from the
 * Constants flags, then builds the RecyclerView around the shared list. initData fetches that
 * list. A confirmed delete POSTs the user id, token and live id under request code 134. A
 * successful delete triggers a new fetch under 136, and the handler refills the list in place and
 * notifies the adapter. Every reply dismisses the progress dialog.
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
import com.dradera.cier.adapter.LiveRecordAdapter;
import com.dradera.cier.bean.LiveHistoryBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.constant.Constants;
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

/**
 * @Description 直播记录列表
 */
public class LiveRecordActivity extends BaseActivity {
    TextView titleBarText;
    RecyclerView recyclerView;
    TextView tvDelRecord;
    /**
     * The adapter holds this same list, so it must be changed in place (clear and addAll) rather
     * than replaced.
     */
    private List<LiveHistoryBean.ResultBean> list = new ArrayList<>();
    private LiveRecordAdapter adapter;
    /**
     * Sent as "0" in the list URL while the user is not logged in.
     */
    private String userId = "0";
    private String apptoken = "";
    private String anchorUserid = "";
    private int offsetNum = 0;
    /**
     * offsetNum and countNum are the last two URL segments; they stay at 0 and 999999, so every
     * fetch uses the same range.
     */
    private int countNum = 999999;
    /**
     * Passed to the adapter through setModify.
     */
    private boolean isModify;

    @Override
    protected void initView() {
        anchorUserid = getIntent().getStringExtra("anchorUserid");

        // Non-anchor clients always get modify rights; on the anchor client only anchor-type users
        // do.
        if (Constants.isAnchorClient) {
            titleBarText.setText("直播历史记录");
            if (Constants.isTypeAnchor) {
                isModify = true;
            } else {
                isModify = false;
            }
        } else {
            titleBarText.setText("我的直播历史记录");
            isModify = true;
        }
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestUserLivelist();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LiveRecordAdapter(activity, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        // Works only because initView sets isModify before calling initRecyclerView.
        adapter.setModify(isModify);

        // The adapter shows this view when the list is empty; its layout depends on the client
        // type.
        View emptyView;
        if (Constants.isAnchorClient) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_live, null);
        } else {
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        }
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del_live:
                        new TUIKitDialog(activity).builder()
                                .setCancelable(true)
                                .setCancelOutside(true)
                                .setTitle("是否删除当前直播记录?")
                                .setDialogWidth(0.75f)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Login is checked again at confirmation; a logged-out
                                        // user is sent to LoginActivity instead of deleting.
                                        if (UIUtils.isLogin(activity)) {
                                            // The position captured at tap time indexes the shared
                                            // list to find the live id to delete.
                                            requestDelLive(list.get(position).getId());
                                        } else {
                                            startActivity(new Intent(activity, LoginActivity.class));
                                        }
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .show();
                        break;
                }
            }
        });
    }

    /**
     * 请求直播列表
     */
    private void requestUserLivelist() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Only a logged-in user replaces the "0" default; otherwise the last stored userId is
        // kept.
        if (UIUtils.isLogin(activity)) {
            userId = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        StringBuffer sb = new StringBuffer();
        // Example: userId "5" and anchorUserid "7" give ".../app_user_livelist/5/7/0/999999".
        sb.append("http://api.example/api/app_user_livelist/").append(userId)
                .append("/").append(anchorUserid)
                .append("/").append(offsetNum)
                .append("/").append(countNum);
        InterfaceManager.executeHttpGetRequest(handler, sb.toString(), 136);
    }

    /**
     * 删除直播记录
     */
    private void requestDelLive(int liveId) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Reads the cache without a login check, relying on the caller's isLogin test.
        userId = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("apptoken", apptoken);
        params.put("live_id", liveId);
        String url = "https://api.example/api/app_del_live";
        // Reply code 134 is handled in handler, which refreshes the list on success.
        InterfaceManager.executeHttpPostRequest(handler, url, params, 134);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // The server message is toasted whether the delete succeeded or not; only code 200
                // starts a new fetch.
                case 134:
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    if (reqResultBean.getCode() == 200) {
                        requestUserLivelist();
                    }
                    break;
                case 136:
                    LiveHistoryBean reqLiveHistoryBean = gson.fromJson(response, LiveHistoryBean.class);
                    // The list is cleared before the code is checked, so a failed fetch leaves it
                    // empty and the empty view appears.
                    list.clear();
                    if (reqLiveHistoryBean.getCode() == 200) {
                        // A null or empty result is skipped so addAll never receives nothing to
                        // add.
                        if (!UIUtils.isNullOrEmpty(reqLiveHistoryBean.getResult())) {
                            list.addAll(reqLiveHistoryBean.getResult());
                        }
                    }
                    // Always called, so the adapter reflects the cleared or refilled list in every
                    // case.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_record_layout;
    }
}
