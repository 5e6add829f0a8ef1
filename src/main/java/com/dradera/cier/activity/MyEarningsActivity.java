/*
 * Shows an anchor's earnings summary and gates the withdrawal button on it. updateView posts the
 * settle-home request with the cached credentials and the anchor_id read in initData. handler
 * parses the reply with code 256, fills the four amount views, and derives isCanCarry and the
 * button background from the withdrawable amount and has_account. onViewClicked uses that flag and
 * forwards anchor_id to the withdrawal, payout-record and details screens.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.dradera.cier.R;
import com.dradera.cier.bean.AnchorEarningsBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class MyEarningsActivity extends BaseActivity {

    RelativeLayout topBar;
    ImageView iv_back;
    TextView titleBarText;
    TextView tvCurrentMonthMoney;
    TextView tvCheckDetails;
    TextView tvSettledMoney;
    TextView tvCurrentMonthUnsettled;
    TextView tvWithdrawal;
    TextView tvUserUnsettled;
    /**
     * This flag comes from the server. The value 0 alone blocks withdrawal.
     */
    private int has_account;
    /**
     * This flag is set only by handler and read in onViewClicked. It stays false until a
     * successful reply arrives.
     */
    private boolean isCanCarry;
    private String anchor_id;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            AnchorEarningsBean anchorEarningsBean;
            switch (msg.what) {
                // 256 matches the code passed in requestSettleHome.
                case 256:
                    MyLogger.i("REQUEST_APP_SETTLE_HOME", "response---" + response);
                    anchorEarningsBean = gson.fromJson(response, AnchorEarningsBean.class);
                    if (anchorEarningsBean.getCode() == 200) {
                        tvCurrentMonthMoney.setText(anchorEarningsBean.getCurrent_month_money());
                        tvCurrentMonthUnsettled.setText(anchorEarningsBean.getCurrent_month_unsettled());
                        tvSettledMoney.setText(anchorEarningsBean.getSettled_money());
                        tvUserUnsettled.setText(anchorEarningsBean.getUser_unsettled());
                        has_account = anchorEarningsBean.getHas_account();
                        // Only the exact strings "0" and "0.00" count as zero. For example,
                        // "12.50" with has_account 1 enables withdrawal, while "12.50" with
                        // has_account 0 or "0.00" with any value disables it.
                        if (TextUtils.equals("0", anchorEarningsBean.getUser_unsettled()) ||
                                TextUtils.equals("0.00", anchorEarningsBean.getUser_unsettled()) || has_account == 0) {
                            // 可以提现金额等于0 或者 没有设置提现路径 都不能提现
                            isCanCarry = false;
                            tvWithdrawal.setBackgroundResource(R.drawable.shape_gray_corner);
                        }else {
                            isCanCarry = true;
                            tvWithdrawal.setBackgroundResource(R.drawable.shape_yellow_corner);
                        }
                    } else {
                        // On a non-200 reply the server's message is shown, and the amounts and
                        // isCanCarry keep their previous values.
                        TXToastUtil.getInstatnce().showMessage(anchorEarningsBean.getMsg());
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_earnings_layout;
    }

    @Override
    protected void initView() {
        //topBar
        StateAppBar.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.cFFA55D));
        // The transparent bar lets the status-bar color set above show through, and the back arrow
        // is swapped for a white one to match.
        topBar.setBackgroundResource(R.color.transparent);
        iv_back.setImageResource(R.drawable.icon_jiantou_left_white);
        titleBarText.setVisibility(View.GONE);
        titleBarText.setText("我的收益");
        titleBarText.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        // anchor_id is read once here and reused by every request and by three of the screens
        // opened from onViewClicked.
        anchor_id = getIntent().getStringExtra("anchor_id");
    }

    @Override
    protected void updateView() {
        // The request is sent from updateView instead of initData, so the figures reload each time
        // BaseActivity calls updateView.
        requestSettleHome();
    }

    /**
     * 获取收益首页信息
     */
    private void requestSettleHome() {
        //打开转圈对话框
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        final String url = "https://app.example/api/app_settle_home";
        // The credentials are read from the cache on each request, which assumes a logged-in data
        // bean exists.
        String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("anchor_id", anchor_id);
        InterfaceManager.executeHttpPostRequest(handler, url, params, 256);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdrawal:
                // 提现
                if (isCanCarry){
                    startActivity(new Intent(activity, WithdrawalActivity.class).putExtra("anchor_id",anchor_id));
                }else {
                    TXToastUtil.getInstatnce().showMessage("暂无提现余额");
                }
                break;
            case R.id.rl_cash_account:
                // 提现账户
                startActivity(new Intent(activity, AccountSettingsActivity.class));
                break;
            case R.id.rl_payment_details:
                // 打款明细
               startActivity(new Intent(activity, WithdrawalRecordActivity.class).putExtra("anchor_id",anchor_id));
                break;
            case R.id.tv_check_details:
                // 查看明细
                startActivity(new Intent(activity, FenbeiEarningsActivity.class).putExtra("anchor_id", anchor_id));

                break;
        }
    }
}
