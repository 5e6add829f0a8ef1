/*
 * Shows the signed-in user's gift exchange history as a vertical list. initView sets the title and
 * builds the adapter over a list field, with an empty-state view. initData posts the cached user
 * id and token with a progress dialog showing. The reply reaches the handler, which relies on the
 * adapter already existing. It hides the dialog, parses the JSON, and either replaces the
 * adapter's data or toasts the server message.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.adapter.CashGiftRecordAdapter;
import com.dradera.cier.bean.GiftExchangeLogBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashGiftRecordActivity extends BaseActivity {


    TextView titleBarText;
    RecyclerView recyclerView;
    private CashGiftRecordAdapter adapter;
    /**
     * Starts empty and is handed to the adapter, so no rows show before a reply arrives.
     */
    private List<GiftExchangeLogBean.ResultBean> resultBeans=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_gift_record_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("兑换记录");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestExchangeLog();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CashGiftRecordAdapter(this, resultBeans);
        recyclerView.setAdapter(adapter);

        // Inflated without a parent and registered as the adapter's empty view.
        View emptyComment = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyComment);
    }

    private void requestExchangeLog() {
        // The dialog stays up until the handler dismisses it when a reply arrives.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Both values come from the cached login data, fetched separately for each.
        String userid = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("apptoken", apptoken);
        // 70 identifies the exchange log response in the handler
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_exchange_log", params, 70);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before any check, so the dialog closes whatever the what code or content
            // of the reply.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            if (msg.what == 70) {
                GiftExchangeLogBean exchangeLogBean = gson.fromJson(response, GiftExchangeLogBean.class);
                // Gson returns null for an empty response, which is ignored and leaves the current
                // list untouched.
                if (exchangeLogBean != null) {
                    // Only code 200 loads the result into the list. Any other code, such as 401,
                    // shows the server's msg as a toast.
                    if (exchangeLogBean.getCode() == 200) {
                        adapter.setNewData(exchangeLogBean.getResult());
                    }else {
                        TXToastUtil.getInstatnce().showMessage(exchangeLogBean.getMsg());
                    }
                }
            }
        }
    };

    /**
     * Bound to the back arrow by the view binder. Any other view id does nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
