/*
 * Lets the user pick which settlement months to withdraw for an anchor. initData reads anchor_id
 * from the intent and posts a list request; the handler fills withdrawalList, checks the first
 * month in advance and shows its amount and date. Each tick in the adapter calls back
 * onCheckedLinsener, which rebuilds indexList and the running total from the checked flags.
 * Confirming needs a non-empty, contiguous selection and then posts the selected date ids as a
 * comma-joined string; a successful submit closes the screen. Both requests share one handler and
 * are told apart by the message codes 262 and 263 that each request passes along.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradera.cier.R;
import com.dradera.cier.adapter.WithdrawalListAdapter;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.WithdrawalListBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.listener.DepositCheckedLinsener;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.Arith;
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
 * desc : 选择提现月份界面
 */
public class WithdrawalActivity extends BaseActivity implements DepositCheckedLinsener{


    RelativeLayout topBar;
    TextView titleBarText;
    TextView tvTotalDeposit;
    TextView tvMonth;
    TextView tvFlag;
    RecyclerView recyclerView;

    private WithdrawalListAdapter adapter;
    /**
     * Passed to the adapter at construction and only ever cleared and refilled in place, never
     * reassigned.
     */
    private List<WithdrawalListBean.ResultBean.ListBean> withdrawalList = new ArrayList<>();
    /**
     * Positions of the checked rows in withdrawalList, kept ascending because onCheckedLinsener
     * rebuilds it by scanning from index 0; the first and last entries give the displayed month
     * range.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * True while the month list is expanded; the month selector flips it on each tap.
     */
    private boolean isClickMonth;
    private String anchor_id;
    private double totalAmount=0.0;
    /**
     * Text shown in tvMonth when no month is checked.
     */
    private String selectMonth="未选择月份";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed for every message, whichever request it answers.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage","response--"+response);
            switch (msg.what) {
                // Answer to requestUserSettlelist. The list is cleared and the adapter notified
                // even when the code is not 200 or the list is empty, so a failed load shows no
                // rows; parse errors are only printed.
                case 262:
                    MyLogger.i("REQUEST_APP_USER_SETTLELIST","response--"+response);
                    try {
                        WithdrawalListBean bean = gson.fromJson(response,WithdrawalListBean.class);
                        withdrawalList.clear();
                        if (bean.getCode() == 200 &&
                                !UIUtils.isNullOrEmpty(bean.getResult().getList())) {
                            withdrawalList.addAll(bean.getResult().getList());
                            // The first month starts checked, so indexList and the header texts
                            // agree with the adapter before any tap.
                            indexList.add(0);
                            withdrawalList.get(0).setChecked(true);
                            tvTotalDeposit.setText(withdrawalList.get(0).getRmb());
                            tvMonth.setText(withdrawalList.get(0).getDate());
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Answer to requestSettleSubmit: the server message is toasted, and the screen
                // closes only on code 200.
                case 263:
                    MyLogger.i("REQUEST_APP_SETTLE_SUBMIT","response--"+response);
                    try {
                        ReqResultBean bean = gson.fromJson(response,ReqResultBean.class);
                        TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                        if(bean.getCode()==200){
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_layout;
    }

    @Override
    protected void initView() {
        topBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarText.setText("提现");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        anchor_id = getIntent().getStringExtra("anchor_id");
        // anchor_id has to be read before the request because it is sent as a parameter.
        requestUserSettlelist();
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawalListAdapter(this, withdrawalList);
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setCheckedLinsener(this);
        getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
    }

    /**
     * 获取可提现的月份列表
     *
     */
    private void requestUserSettlelist() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Credentials come from the cached login data; the response returns to handler tagged with
        // code 262.
        String userid= UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken= UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("apptoken", apptoken);
        params.put("anchor_id", anchor_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_user_settlelist", params, 262);
    }

    /**
     * 申请提现请求
     *
     */
    private void requestSettleSubmit() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String userid= UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken= UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("apptoken", apptoken);
        params.put("anchor_id", anchor_id);
        // month carries the checked rows' date ids, joined by commas from the current indexList.
        params.put("month", listToString());
        MyLogger.i("requestSettleSubmit",JSON.toJSONString(params));
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_settle_submit", params, 263);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Toggles the list's visibility: the first tap shows it and sets isClickMonth to true,
            // and the next tap hides it. When there is no data, it only shows a toast.
            case R.id.ll_select_month:
                if(!UIUtils.isNullOrEmpty(withdrawalList)){
                    if (!isClickMonth) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    isClickMonth = !isClickMonth;
                }else {
                    TXToastUtil.getInstatnce().showMessage("无收益数据");
                }

                break;
            case R.id.tv_account_guide:
                startActivity(new Intent(activity,PDFViewActivity.class));
                break;
            case R.id.tv_confirm_deposit:
                MyLogger.i("tv_confirm_deposit","list--"+JSON.toJSONString(indexList));
                // Submission needs at least one checked month and a run that
                // UIUtils.judgeListIsContinuous accepts; otherwise a toast names the missing
                // condition and nothing is sent.
                if(!UIUtils.isNullOrEmpty(indexList)){
                    if(!UIUtils.judgeListIsContinuous(indexList)){
                        TXToastUtil.getInstatnce().showMessage("请勾选连续月份");
                        break;
                    }
                    requestSettleSubmit();
                }else{
                    TXToastUtil.getInstatnce().showMessage("请选择提现月份");
                }

                break;
        }
    }

    @Override
    public void onCheckedLinsener(int position) {
        // Flips the tapped row, then recomputes the selection from scratch instead of adjusting
        // it, so indexList and totalAmount follow every row's current flag.
        withdrawalList.get(position).setChecked(!withdrawalList.get(position).isChecked());
        adapter.notifyDataSetChanged();
        totalAmount=0;
        indexList.clear();
        for (int i = 0; i < withdrawalList.size(); i++) {
            if(withdrawalList.get(i).isChecked()){
                // Amounts are summed as strings through Arith.addString, and the running total is
                // fed back in on each pass.
                totalAmount = Arith.addString(String.valueOf(totalAmount),withdrawalList.get(i).getRmb());
                indexList.add(i);
            }
        }
        MyLogger.i("tv_confirm_deposit","totalAmount--"+totalAmount+"--indexList--"+JSON.toJSONString(indexList));
        // Example: checked rows 1, 2 and 3 give the date of row 1, the joiner and then the date of
        // row 3. A single row shows just its date, and none restores the default text.
        if(indexList.size() == 0){
            selectMonth="未选择月份";
        }else if(indexList.size() == 1){
            selectMonth=withdrawalList.get(indexList.get(0)).getDate();
        }else {
            selectMonth=withdrawalList.get(indexList.get(0)).getDate()+
                    "一"+withdrawalList.get(indexList.get(indexList.size()-1)).getDate();
        }
        tvMonth.setText(selectMonth);
        tvTotalDeposit.setText(String.valueOf(totalAmount));

    }

    //将list转为逗号相隔的字符串
    public String listToString() {

        // Expects a non-empty indexList, which the confirm handler checks before calling, because
        // the trailing-comma cut assumes at least one id was appended. Example: rows with date ids
        // 7 and 8 give "7,8".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indexList.size(); i++) {
            sb.append(withdrawalList.get(indexList.get(i)).getDate_id()).append(",");
        }
        //截取末尾地逗号
        String string = sb.toString().substring(0, sb.toString().length() - 1);
        return string;
    }
}
