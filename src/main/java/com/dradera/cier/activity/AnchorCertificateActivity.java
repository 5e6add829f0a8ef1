package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.CertStatusBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class AnchorCertificateActivity extends BaseActivity {

    RelativeLayout topBar;
    ImageView iv_back;
    TextView titleBarText;
    TextView tvAnchorEdit;
    TextView tvAuthorEdit;
    TextView tvOrganizeEdit;

    /**
     * These hold drawable ids rather than drawables and are passed to setBackgroundResource.
     * Yellow marks an entry that can be acted on or has passed; grey marks one that is pending or
     * unavailable.
     */
    private int yellowCorner = R.drawable.shape_yellow_corner;
    private int bfbfbfCorner = R.drawable.shape_bfbfbf_corner;
    /**
     * Only the handler writes the three flags and only onViewClicked reads them, so taps made
     * before a reply arrives are decided by these initial true values.
     */
    private boolean isAnchorEdit = true;//是否可以编辑申请主播
    private boolean isAuthorEdit = true;//是否可以编辑申请版权所有者
    private boolean isOrganizeEdit = true;//是否可以编辑申请公会

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_certificate_layout;
    }

    @Override
    protected void initView() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep an opaque status bar.
        // On newer ones the top bar is made transparent below so the layout shows beneath the
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        topBar.setBackgroundResource(R.color.transparent);
        iv_back.setImageResource(R.drawable.icon_jiantou_left_white);
        titleBarText.setText("主播认证");
        titleBarText.setTextColor(activity.getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        // Each updateView call sends a new query, and its reply overwrites the flags and labels
        // set by any earlier reply.
        submitCertStatus();
    }

    /**
     * 查询认证状态
     */
    private void submitCertStatus() {
        // The dialog is closed at the start of handleMessage, before the what check, so any
        // message posted to handler closes it.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        // 53 is the code the handler matches against msg.what, so changing it here needs the same
        // change there.
        InterfaceManager.submitCertStatus(handler, "https://api.audiobook.example/api/app_cert", map, 53);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            if (msg.what == 53) {
                // A null parse result skips every update and leaves the screen as it was.
                CertStatusBean certStatusBean = gson.fromJson(response, CertStatusBean.class);
                if (certStatusBean != null) {
                    // On any code other than 200 the views keep their layout defaults and the
                    // flags stay true.
                    if (certStatusBean.getCode() == 200) {
                        if (certStatusBean.getIs_cert() == 0) {
                            //未认证
                            if (certStatusBean.getCert_type() == 0) {
                                //可以提交任何申请
                                isAnchorEdit = true;
                                isAuthorEdit = true;
                                isOrganizeEdit = true;
                            } else if (certStatusBean.getCert_type() == 1) {
                                //申请主播
                                tvAuthorEdit.setVisibility(View.GONE);//隐藏版权所有者认证
                                tvOrganizeEdit.setVisibility(View.GONE);//隐藏机构认证
                                if (certStatusBean.getStatus() == 0) {
                                    //审核中
                                    tvAnchorEdit.setText("审核中");
                                    tvAnchorEdit.setBackgroundResource(bfbfbfCorner);
                                    isAnchorEdit = false;
                                } else if (certStatusBean.getStatus() == 1) {
                                    //未通过
                                    tvAnchorEdit.setText("重新认证");
                                    tvAnchorEdit.setBackgroundResource(yellowCorner);
                                    isAnchorEdit = true;
                                } else if (certStatusBean.getStatus() == 2) {
                                    //已经通过
                                    tvAnchorEdit.setText("已认证");
                                    tvAnchorEdit.setBackgroundResource(yellowCorner);
                                    isAnchorEdit = false;
                                }
                            } else if (certStatusBean.getCert_type() == 3) {
                                //申请版权所有者
                                tvAnchorEdit.setVisibility(View.GONE);
                                tvOrganizeEdit.setVisibility(View.GONE);
                                if (certStatusBean.getStatus() == 0) {
                                    //审核中
                                    tvAuthorEdit.setText("审核中");
                                    tvAuthorEdit.setBackgroundResource(bfbfbfCorner);
                                    isAuthorEdit = false;
                                } else if (certStatusBean.getStatus() == 1) {
                                    //未通过
                                    tvAuthorEdit.setText("重新认证");
                                    tvAuthorEdit.setBackgroundResource(yellowCorner);
                                    isAuthorEdit = true;
                                } else if (certStatusBean.getStatus() == 2) {
                                    //已经通过
                                    tvAuthorEdit.setText("已认证");
                                    tvAuthorEdit.setBackgroundResource(yellowCorner);
                                    isAuthorEdit = false;
                                }
                            } else if (certStatusBean.getCert_type() == 2) {
                                //申请公会
                                tvAnchorEdit.setVisibility(View.GONE);
                                tvAuthorEdit.setVisibility(View.GONE);
                                if (certStatusBean.getStatus() == 0) {
                                    //审核中
                                    tvOrganizeEdit.setText("审核中");
                                    tvOrganizeEdit.setBackgroundResource(bfbfbfCorner);
                                    isOrganizeEdit = false;
                                } else if (certStatusBean.getStatus() == 1) {
                                    //未通过
                                    tvOrganizeEdit.setText("重新认证");
                                    tvOrganizeEdit.setBackgroundResource(yellowCorner);
                                    isOrganizeEdit = true;
                                } else if (certStatusBean.getStatus() == 2) {
                                    //已经通过
                                    tvOrganizeEdit.setText("已认证");
                                    tvOrganizeEdit.setBackgroundResource(yellowCorner);
                                    isOrganizeEdit = false;
                                }
                            }
                        } else {

                            //已认证
                            isAnchorEdit = false;
                            isAuthorEdit = false;
                            isOrganizeEdit = false;
                            if (certStatusBean.getCert_type() == 1) {
                                //已认证的是申请主播
                                tvAnchorEdit.setText("已认证");
                                tvAnchorEdit.setBackgroundResource(yellowCorner);
                                tvAuthorEdit.setText("去认证");
                                tvAuthorEdit.setBackgroundResource(bfbfbfCorner);
                                tvOrganizeEdit.setText("去认证");
                                tvOrganizeEdit.setBackgroundResource(bfbfbfCorner);
                            } else if (certStatusBean.getCert_type() == 3) {
                                //已认证的是申请版权所有者
                                tvAnchorEdit.setText("去认证");
                                tvAnchorEdit.setBackgroundResource(bfbfbfCorner);
                                tvAuthorEdit.setText("已认证");
                                tvAuthorEdit.setBackgroundResource(yellowCorner);
                                tvOrganizeEdit.setText("去认证");
                                tvOrganizeEdit.setBackgroundResource(bfbfbfCorner);
                            } else if (certStatusBean.getCert_type() == 2) {
                                //已认证的是申请公会
                                tvAnchorEdit.setText("去认证");
                                tvAnchorEdit.setBackgroundResource(bfbfbfCorner);
                                tvAuthorEdit.setText("去认证");
                                tvAuthorEdit.setBackgroundResource(bfbfbfCorner);
                                tvOrganizeEdit.setText("已认证");
                                tvOrganizeEdit.setBackgroundResource(yellowCorner);
                            }

                        }
                    }
                }
            }
        }
    };

    public void onViewClicked(View view) {
        // Every bound view shares this method, so the id decides the action, and an id not listed
        // here does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_anchor_edit://申请主播
                if (isAnchorEdit) startActivity(new Intent(this, AnchorCertificateEditActivity.class).putExtra("user_type", "g"));
                break;
            case R.id.tv_author_edit://申请版权所有者
                if (isAuthorEdit) startActivity(new Intent(this, AnchorCertificateEditActivity.class).putExtra("user_type", "z"));
                break;
            case R.id.tv_organize_edit://申请公会
                if (isOrganizeEdit) startActivity(new Intent(this, OrganizateCertificateEditActivity.class).putExtra("user_type", "j"));
                break;
        }
    }


}
