/*
 * Shows the cached user's blacklist and lets them remove entries from it. initData reads the user
 * id and app token from UseridTokenCache and posts the list request. InterfaceManager replies to
 * the shared handler with what code 273 for the list and 274 for a removal, and the handler
 * expects msg.obj to be the response body as a String. A 273 reply refills list, which the adapter
 * shares, and a successful 274 reply requests the list again, so rows are reloaded from the server
 * rather than removed locally. Each request shows the progress dialog, and each message reaching
 * the handler dismisses it.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.UserBlacklistAdapter;
import com.dradera.cier.bean.BlackListBean;
import com.dradera.cier.bean.ReqResultBean;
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

public class BlacklistActivity extends BaseActivity {

    TextView titleBarText;
    RecyclerView recyclerView;

    /**
     * This same instance is handed to UserBlacklistAdapter, so it is cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<BlackListBean.ResultBean> list = new ArrayList<>();
    private UserBlacklistAdapter adapter;
    private String user_id, apptoken;

    /**
     * Created while the activity is constructed, so its messages run on the main thread, where the
     * adapter and views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch, so the dialog also closes for a what code that no case
            // handles.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 273:
                    MyLogger.i("REQUEST_APP_USER_BLACKLIST", "response--" + response);
                    BlackListBean bean = gson.fromJson(response, BlackListBean.class);
                    // Cleared before the check, so a non-200 code or an empty result leaves the
                    // list empty and the adapter falls back to its empty view.
                    list.clear();
                    if (bean.getCode() == 200 && !UIUtils.isNullOrEmpty(bean.getResult())) {
                        list.addAll(bean.getResult());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 274:
                    MyLogger.i("REQUEST_APP_USER_DELBLACK", "response--" + response);
                    ReqResultBean resultBean = gson.fromJson(response, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(resultBean.getMsg());
                    if (resultBean.getCode() == 200) {
                        // Only success reloads the list; on failure the user sees just the server
                        // message in the toast.
                        requestUserBlacklist();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        titleBarText.setText("黑名单");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // getDataBean is dereferenced directly, so a cached user record must already exist; both
        // requests reuse this id and token.
        user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        requestUserBlacklist();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new UserBlacklistAdapter(activity, list);
        recyclerView.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        // The adapter shows this layout whenever list has no rows, for example after an empty or
        // failed load.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_remove_black:
                        // position is used as an index into list, the adapter's data; that entry's
                        // user id is sent as anchor_user_id.
                        requestUserDelblack(list.get(position).getUser_id());
                        break;
                }
            }
        });
    }

    private void requestUserBlacklist() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        // 273 comes back as msg.what, which is how the handler tells this reply apart from a
        // removal reply.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/app_user_blacklist", params, 273);
    }

    private void requestUserDelblack(String anchor_id) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("anchor_user_id", anchor_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/app_user_delblack", params, 274);
    }

    /**
     * Called by the view binder's back-button listener; the id switch leaves room for other
     * clickable views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_blacklist_layout;
    }

}
