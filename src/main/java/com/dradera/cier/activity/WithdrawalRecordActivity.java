/*
 * Shows an anchor's settled withdrawal records. initData reads anchor_id from the intent and posts
 * the record request. On message code 261 the handler writes the total into tvTotalRevenue and
 * refills the list shown through IncomeFormAdapter. The adapter is also given an inflated empty
 * view, and the back view is the only click target.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.adapter.IncomeFormAdapter;
import com.dradera.cier.bean.UserSettledListBean;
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
 * desc : 提现记录界面
 */
public class WithdrawalRecordActivity extends BaseActivity {


    TextView titleBarText;
    TextView tvTotalRevenue;
    RecyclerView recyclerView;

    private IncomeFormAdapter adapter;
    /**
     * Handed to the adapter at construction and only cleared and refilled in place.
     */
    private List<UserSettledListBean.ResultBean.ListBean> list = new ArrayList<>();
    private String anchor_id;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed on every message, before parsing.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage","response--"+response);
            switch (msg.what) {
                case 261:
                    MyLogger.i("REQUEST_USER_SETTLEDLIST","response---"+response);
                    UserSettledListBean bean = null;
                    try {
                        bean = gson.fromJson(response,UserSettledListBean.class);
                        // On any code other than 200, the previous total and rows stay as they
                        // were; a parse error shows a load-failure toast instead.
                        if(bean.getCode()==200){
                            tvTotalRevenue.setText(bean.getResult().getTotal());
                            list.clear();
                            // A null or empty result list leaves the list cleared, and the adapter
                            // is still notified below.
                            if(!UIUtils.isNullOrEmpty(bean.getResult().getList())){
                                list.addAll(bean.getResult().getList());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        TXToastUtil.getInstatnce().showMessage("数据加载失败");
                    }

                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void initView() {
        titleBarText.setText("累计到账收入");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // anchor_id is read before the request because it is sent as a parameter.
        anchor_id = getIntent().getStringExtra("anchor_id");
        requestUserSettledlist();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IncomeFormAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
    }

    /**
     * 提现记录列表请求
     *
     */
    private void requestUserSettledlist() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("apptoken", apptoken);
        params.put("anchor_id", anchor_id);
        // 261 ties the response to the matching case in handler.
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_user_settledlist", params, 261);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
