/*
 * Searches live broadcasts by keyword for logged-in users and guests alike. updateView sends the
 * request while initData does nothing. requestSearchLive sends user_id and apptoken, which stay
 * "0" and "" unless logged in, plus the edit text's current contents, and the handler parses the
 * what 135 reply into list and refreshes the adapter. Tapping a row branches on its numeric
 * status: 1 opens WatchLivingActivity unless the broadcast is the user's own, 0 shows a toast, and
 * 2 opens LiveOverActivity with the replay URL.
 */
package com.dradera.cier.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.SearchLiveAdapter;
import com.dradera.cier.bean.SearchLiveListBean;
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
 * 搜索直播
 */
public class SearchLiveActivity extends BaseActivity {
    TextView titleBarText;
    EditText searchEdit;
    RecyclerView recyclerView;

    /**
     * Shared between the adapter and handler; the handler refills this same instance rather than
     * replacing it.
     */
    private List<SearchLiveListBean.ResultBean> list = new ArrayList<>();
    private SearchLiveAdapter adapter;
    /**
     * These defaults are what the server gets for a guest. Once a login is seen they are
     * overwritten and kept, and the item click also compares row owners against user_id.
     */
    private String user_id = "0";
    private String apptoken = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_live_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBarText.setText("搜索直播");
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        requestSearchLive();
    }

    //设置Recycler View
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchLiveAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);

        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        // The empty view appears whenever list has no rows, such as after a reply whose code is
        // not 200.
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Statuses other than 0, 1 and 2 are ignored. With status 1, a row owned by
                    // the current user_id also does nothing.
                    switch (list.get(position).getStatus()) {
                        case 1:   //跳转观看直播，自己的直播不跳转

                            if (!TextUtils.equals(list.get(position).getUser_id(), user_id)){
                                startActivity(new Intent(activity, WatchLivingActivity.class)
                                        .putExtra("liveId", list.get(position).getId())
                                        .putExtra("pull_url", list.get(position).getPull_url())
                                        .putExtra("tim_group_id",list.get(position).getTim_group_id()));
                            }
                            break;
                        case 0: //直播未开始
                            TXToastUtil.getInstatnce().showMessage("直播未开始");
                            break;
                        case 2: //直播结束，跳转回看页面
                            if (!TextUtils.isEmpty(list.get(position).getVideo_url())) {
                                // For example, logged in as "17" with a row whose user id is "17"
                                // gives true, so the replay screen opens in anchor mode.
                                boolean isAnchorCome = TextUtils.equals(list.get(position).getUser_id(), user_id);  //相等为主播进入，不相等为用户进入
                                startActivity(new Intent(activity, LiveOverActivity.class)
                                        .putExtra("isAnchorCome", isAnchorCome)
                                        .putExtra("liveId", list.get(position).getId())
                                        .putExtra("video_url", list.get(position).getVideo_url())
                                        .putExtra("liveTitle",list.get(position).getTitle()));
                            }else {
                                // A finished broadcast with no video_url gets this toast instead
                                // of opening a replay with nothing to play.
                                TXToastUtil.getInstatnce().showMessage("播放地址有误!");
                            }

                            break;
                    }
            }
        });
    }

    /**
     * 搜索直播列表
     * post
     * user_id 没登录则传0
     * apptoken 没登录则传空
     * search_word 搜索关键字
     */
    private void requestSearchLive() {
        // The dialog is always shown here, because the request is sent whether or not the user is
        // logged in.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UIUtils.isLogin(activity)){
             user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
             apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        Map<String, Object> taskParam = new HashMap<>();
        taskParam.put("user_id", user_id);
        taskParam.put("apptoken", apptoken);
        // The field is read at call time, so the first request uses whatever the field already
        // holds, and each search resends its current text.
        taskParam.put("search_word", searchEdit.getText().toString());
        InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/app_search_live", taskParam, 135);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any reply closes the progress dialog before its type is checked.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {

                case 135:  //搜索直播列表
                    SearchLiveListBean searchLiveListBean = gson.fromJson(response, SearchLiveListBean.class);
                    // Cleared before the code check, so a failed search leaves an empty list
                    // rather than old results.
                    list.clear();
                    if (searchLiveListBean.getCode() == 200) {
                        if (!UIUtils.isNullOrEmpty(searchLiveListBean.getResult())) {
                            list.addAll(searchLiveListBean.getResult());
                        }
                    }

                    adapter.notifyDataSetChanged();

                    break;

            }
        }
    };

    /**
     * Called by the binder's listeners for both the back and the search views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                requestSearchLive();
                break;
        }
    }
}
