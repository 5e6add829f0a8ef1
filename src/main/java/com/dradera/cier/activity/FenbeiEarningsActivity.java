/*
 * Shows an anchor's total fenbei balance. The anchor id arrives as an Intent extra and is posted
 * with the cached user id and app token to the total-fenbei endpoint while a progress dialog is
 * shown. The reply reaches the handler, which closes the dialog and either writes the total into
 * the balance TextView or toasts the server message. onViewClicked routes clicks on the title,
 * back icon and detail row by view id.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.EarningsTotalFenbeiBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class FenbeiEarningsActivity extends BaseActivity {
    /**
     * Package-private rather than private so the binder in this package can assign the looked-up
     * views directly.
     */
    TextView titleBarText;
    TextView tvAccountBalance;
    private String anchor_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenbei_earnings;
    }

    @Override
    protected void initView() {
        titleBarText.setText("分贝收益");
    }

    @Override
    protected void initData() {
        anchor_id = getIntent().getStringExtra("anchor_id");
    }

    @Override
    protected void updateView() {
        requestTotalFenbei();
    }

    /**
     * Reads anchor_id, so initData must have stored it beforehand; otherwise the request carries a
     * null anchor_id.
     */
    private void requestTotalFenbei() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        map.put("apptoken", apptoken);
        map.put("anchor_id", anchor_id);
        // 257 tags this request; handleMessage acts on the body only when msg.what equals it,
        // though it dismisses the dialog for any message.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_total_fenbei", map, 257);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            if (msg.what == 257) {
                MyLogger.i("REQUEST_APP_TOTAL_FENBEI", "response---" + response);
                EarningsTotalFenbeiBean earningsTotalFenbeiBean = gson.fromJson(response, EarningsTotalFenbeiBean.class);
                // A code of 200 counts as success here; any other code shows the server's msg as a
                // toast and leaves the balance text unchanged.
                if (earningsTotalFenbeiBean.getCode() == 200) {
                    tvAccountBalance.setText(earningsTotalFenbeiBean.getTotal_fenbei());
                } else {
                    TXToastUtil.getInstatnce().showMessage(earningsTotalFenbeiBean.getMsg());
                }
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account_title:
                startActivity(new Intent(activity, PDFViewActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_fenbei_detail:
                // The detail screen receives the same anchor_id extra that this screen was opened
                // with.
                startActivity(new Intent(activity, FenbeiDetailActivity.class).putExtra("anchor_id", anchor_id));
                break;
        }
    }
}
