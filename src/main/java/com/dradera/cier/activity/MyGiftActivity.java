/*
 * Shows the signed-in user's gifts in a vertical list. initView builds the adapter over the shared
 * list with an empty-state view, and initData posts the gift request tagged 71. The handler parses
 * the JSON reply and gives the result to the adapter on code 200, or toasts the server message
 * otherwise. It uses adapter, so initRecyclerView must have run before a reply arrives. The
 * progress dialog shown before the request is dismissed on any handler message.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.adapter.MyGiftAdapter;
import com.dradera.cier.bean.MyGiftBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGiftActivity extends BaseActivity {
    TextView titleBarText;
    RecyclerView recyclerView;
    private MyGiftAdapter adapter;
    /**
     * Passed to the adapter at construction and empty at first, so the empty view shows until data
     * arrives.
     */
    private List<MyGiftBean.ResultBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gift_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("我的礼物");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestMyGift();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyGiftAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // Inflated with a null parent, so the inflater applies no parent layout params to the
        // empty view's root.
        View empterView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(empterView);
    }

    private void requestMyGift() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Precondition: a cached login record must exist, because getDataBean() is dereferenced
        // directly here and on the next line.
        String userid = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("apptoken", apptoken);
        // The tag 71 comes back as msg.what, and handleMessage uses it to pick the branch for this
        // reply.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_my_gift", params, 71);
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so replies are handled on
     * that thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissal comes before the switch, so the dialog also closes for replies with any
            // other what.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 71:

                    // Gson returns null for an empty or null response, and the next check then
                    // skips it without a message.
                    MyGiftBean bean = gson.fromJson(response, MyGiftBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 200) {
                            // Only code 200 updates the list. Any other code shows the server's
                            // msg as a toast.
                            adapter.setNewData(bean.getResult());
                        } else {
                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                        }
                    }

                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The binder wires only the back button to this method.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
