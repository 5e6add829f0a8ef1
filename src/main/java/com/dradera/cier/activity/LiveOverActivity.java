/*
 * Shows the summary screen after a live broadcast ends. initData reads the isAnchorCome flag and
 * liveId from the launching intent, shows the result panel only for the anchor, and sends a GET
 * for that live's details. The reply arrives on handler under request code 131. The handler
 * dismisses the progress dialog, then fills the avatar, name, visit count and reward number when
 * the code is 200, and otherwise toasts the server's message. The back icon and the close text
 * both finish the activity.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.bean.LiveOverInfoBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

/**
 * @Description 直播结束
 */
public class LiveOverActivity extends BaseActivity {
    TextView titleBarText;
    ImageView ivAnchorAvatar;
    TextView tvAnchorName;
    LinearLayout llLiveResult;
    TextView tvLiveVisitCount;
    TextView tvLiveRewardNum;
    TextView tvBackSee;
    /**
     * When false (including when the extra is absent), the visit and reward panel stays hidden,
     * though the request still fills its text views.
     */
    private boolean isAnchorCome;
    /**
     * Defaults to -1 when the intent carries no liveId, and that value is still sent as the URL
     * path segment.
     */
    private int liveId;

    @Override
    protected void initView() {
        // The title bar text is hidden because this screen has no title.
        titleBarText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        isAnchorCome = getIntent().getBooleanExtra("isAnchorCome", false);
        liveId = getIntent().getIntExtra("liveId", -1);

        tvBackSee.setText("关闭");
        if (isAnchorCome) {
            llLiveResult.setVisibility(View.VISIBLE);
        } else {
            llLiveResult.setVisibility(View.GONE);
        }

        requestLiveOverInfo();
    }

    private void setLiveOverInfo(LiveOverInfoBean.ResultBean data) {
        // The avatar is loaded with a circular crop into ivAnchorAvatar.
        Glide.with(activity).load(data.getAnchor_img())
                .apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAnchorAvatar);
        tvAnchorName.setText(data.getAnchor_name());
        tvLiveVisitCount.setText(data.getVisit_count());
        tvLiveRewardNum.setText(data.getReward_num());
    }

    /**
     * 请求直播结束信息
     */
    private void requestLiveOverInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // liveId is the last path segment, e.g. liveId 42 gives ".../app_live_info/42".
        String url = "http://api.example/api/app_live_info/" + liveId;
        // The code 131 must match the case in handler, or the reply is ignored and only the dialog
        // is dismissed.
        InterfaceManager.executeHttpGetRequest(handler, url, 131);
    }

    /**
     * Reached from both bound views; either one closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back_see:
                finish();
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before parsing, so it closes for every message, including
            // unknown codes.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 131:
                    LiveOverInfoBean liveOverInfoBean = gson.fromJson(response, LiveOverInfoBean.class);
                    // Only code 200 fills the views; any other code leaves them blank and shows
                    // the server's msg.
                    if (liveOverInfoBean.getCode() == 200) {
                        setLiveOverInfo(liveOverInfoBean.getResult());
                    } else {
                        TXToastUtil.getInstatnce().showMessage(liveOverInfoBean.getMsg());
                    }
                    break;

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_over_layout;
    }
}
