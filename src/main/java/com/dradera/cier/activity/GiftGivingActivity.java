/*
 * Lets the user pick one of the gifts listed by the server and send it to an anchor. Depending on
 * the "type" extra, the anchor is a group's owner or a post's author. initData works out the
 * anchor id and caption, reads the cached login if there is one, and fetches the gift list
 * (request 150), whose reply also carries the user's balance. Sending posts the user, token,
 * anchor and selected gift (request 151); on code 200 the list is fetched again, so the balance
 * shown is refreshed. Both replies arrive on the one handler, which first dismisses the progress
 * dialog.
 */
package com.dradera.cier.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.adapter.LiveGiftAdapter;
import com.dradera.cier.bean.LiveGiftBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.TimeLineBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物打赏: gives an anchor a gift, for a group chat of theirs ("type" anchorReward, with "anchor_id" and "groupName")
 * or for one of their posts ("type" timeLineReward, with the post as "resultBean").
 */
public class GiftGivingActivity extends BaseActivity {

    private TextView tvTarget;
    private TextView tvBalance;
    private LiveGiftAdapter adapter;
    /**
     * This same list object is handed to the adapter, so the handler refills it in place and only
     * notifies; assigning a new list would not reach the grid.
     */
    private final List<LiveGiftBean.ResultBean> gifts = new ArrayList<>();
    /**
     * Defaults kept when nobody is logged in: user "0" with an empty token. This id is also
     * appended to the gift-list path.
     */
    private String user_id = "0";
    private String apptoken = "";
    private String anchor_id = "";

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 150:
                    LiveGiftBean bean = gson.fromJson(response, LiveGiftBean.class);
                    gifts.clear();
                    // The list is cleared before the check, so a failing code or empty result
                    // shows an empty grid. The balance text changes only on success and otherwise
                    // keeps its previous value.
                    if (bean.getCode() == 200 && !UIUtils.isNullOrEmpty(bean.getResult())) {
                        gifts.addAll(bean.getResult());
                        tvBalance.setText("余额：" + bean.getFenbei() + "分贝");
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 151:
                    ReqResultBean result = gson.fromJson(response, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(result.getMsg());
                    // Reloading after a successful gift brings back the new balance along with the
                    // list.
                    if (result.getCode() == 200) {
                        requestGiftList();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_giving;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("礼物打赏");
        tvTarget = findViewById(R.id.tv_gift_target);
        tvBalance = findViewById(R.id.tv_gift_balance);
        RecyclerView recyclerView = findViewById(R.id.rv_gift);
        // Four gifts per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new LiveGiftAdapter(this, gifts);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_send_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGiftReward();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Any type other than timeLineReward, including a missing one, is handled as a group
        // reward that reads "anchor_id" and "groupName".
        if ("timeLineReward".equals(intent.getStringExtra("type"))) {
            // For a post reward the whole post arrives as a Serializable and supplies both the
            // anchor id and the name shown.
            TimeLineBean.ResultBean post = (TimeLineBean.ResultBean) intent.getSerializableExtra("resultBean");
            anchor_id = post.getAnchor_id();
            tvTarget.setText("打赏给：" + post.getUser_name());
        } else {
            anchor_id = intent.getStringExtra("anchor_id");
            tvTarget.setText("打赏群主：" + intent.getStringExtra("groupName"));
        }
        // The cached id and token replace the defaults only when logged in.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        requestGiftList();
    }

    private void requestGiftList() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path ends with the user id, so it is "0" when not logged in.
        InterfaceManager.executeHttpGetRequest(handler, "http://live.example/api/app_live_gift_list/" + user_id, 150);
    }

    private void requestGiftReward() {
        LiveGiftBean.ResultBean gift = adapter.getSelected();
        // Nothing is sent and no dialog is shown until the adapter reports a selected gift.
        if (gift == null) {
            TXToastUtil.getInstatnce().showMessage("请选择礼物");
            return;
        }
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("anchor_id", anchor_id);
        map.put("gift_id", gift.getId());
        InterfaceManager.executeHttpPostRequest(handler, "https://live.example/api/app_gift_reward", map, 151);
    }
}
