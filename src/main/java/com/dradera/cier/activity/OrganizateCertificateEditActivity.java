/*
 * Collects an organization's certification details and three identity photos, validates them, and
 * submits them in two chained requests. Tapping any of the three image views opens the gallery
 * with its own request code. onActivityResult stores the picked compressed path in that photo's
 * string field, shows it with Glide and records it in filePart under idpic1, idpic2 or idpic3.
 * Commit checks login, all six EditTexts and the three photos, and then submitRoleselect posts the
 * role. Only a code 200 reply to message 54 triggers submitCertOrg, which sends the form and
 * filePart. A 200 reply to message 56 shows a confirmation dialog whose close button finishes the
 * activity.
 */
package com.dradera.cier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dradera.cier.R;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.SelectPictureHelper;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.addialog.AdDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizateCertificateEditActivity extends BaseActivity {

    TextView titleBarText;
    EditText editTextOrgname;
    EditText editTextOrgaddress;
    EditText editTextMobile;
    EditText editTextRealname;
    EditText editTextIdnumber;
    EditText editTextOrginfo;
    ImageView ivFront;
    ImageView ivReverse;
    ImageView ivHandheld;
    /**
     * initData overwrites this with the Intent extra, which is null if no user_type extra was
     * passed.
     */
    private String user_type = "";
    /**
     * Holds the local compressed image paths for upload, keyed by idpic1 to idpic3. Picking a
     * photo again overwrites its key, so the map has at most three entries.
     */
    private Map<String, String> filePart = new HashMap<>();
    /**
     * An empty string means the photo has not been picked yet, and the commit checks rely on that.
     */
    private String ivFrontStr = "";
    private String ivReverseStr = "";
    private String ivHandheldStr = "";

    @Override
    protected void initView() {
        titleBarText.setText("机构认证");
    }

    @Override
    protected void initData() {
        user_type = getIntent().getStringExtra("user_type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organizate_certificate_edit_layout;
    }

    /**
     * First step of submission. The progress dialog shown here is dismissed by the handler, which
     * moves on to submitCertOrg only after a 200 reply.
     */
    private void submitRoleselect() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, String> paramsMap = new HashMap<>();
        // User id and token come from the cached login, and the commit path checks UIUtils.isLogin
        // before reaching here.
        paramsMap.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        paramsMap.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        paramsMap.put("user_type", user_type);
        InterfaceManager.submitRoleselect(handler, "https://a.appserver.example/api/app_roleselect", paramsMap, 54);
    }

    /**
     * Second step, run only from the handler after a 200 role reply. It opens no progress dialog
     * of its own, because the message 54 handling already dismissed the first one.
     */
    private void submitCertOrg() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        paramsMap.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        // Text is read when the request is sent, not when it was validated, so any edits made
        // while the role request is in flight are included.
        paramsMap.put("realname", editTextRealname.getText().toString());
        paramsMap.put("idnumber", editTextIdnumber.getText().toString());
        paramsMap.put("mobile", editTextMobile.getText().toString());
        paramsMap.put("orgname", editTextOrgname.getText().toString());
        paramsMap.put("orgaddress", editTextOrgaddress.getText().toString());
        paramsMap.put("orginfo", editTextOrginfo.getText().toString());
        InterfaceManager.submitCertOrg(handler, "https://a.appserver.example/api/app_cert_org", paramsMap, filePart,
                56);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for every reply, before the message code is checked.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 54:
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    // A null result from gson, such as from an empty response, ends the flow with
                    // no toast.
                    if (reqResultBean != null) {
                        if (reqResultBean.getCode() == 200) {
                            // For example, a role reply with code 200 sends the certification
                            // form, while any other code toasts its msg and stops the chain.
                            submitCertOrg();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                        }
                    }
                    break;
                case 56:
                    ReqResultBean reqResultBean1 = gson.fromJson(response, ReqResultBean.class);
                    if (reqResultBean1 != null) {
                        if (reqResultBean1.getCode() == 200) {
                            // Success shows the confirmation dialog, unless the screen is
                            // already closed. Closing it finishes this activity.
                            if (!isDestroy(activity)) {
                                showAdDialog();
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage(reqResultBean1.getMsg());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * All five bound views share this one handler. The three photo taps differ only in request
     * code, and onActivityResult uses that code to choose the target view and the filePart key.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_front:
                SelectPictureHelper.openGallery(activity, 1, null,
                        SelectPictureHelper.REQUEST_CODE_ONE);
                break;
            case R.id.iv_reverse:
                SelectPictureHelper.openGallery(activity, 1, null,
                        SelectPictureHelper.REQUEST_CODE_TWO);
                break;
            case R.id.iv_handheld:
                SelectPictureHelper.openGallery(activity, 1, null,
                        SelectPictureHelper.REQUEST_CODE_THREE);
                break;
            case R.id.tv_commit:
                // A user who is not logged in goes to LoginActivity without any form validation.
                if (UIUtils.isLogin(activity)) {
                    // Checks stop at the first gap and toast its prompt, so each tap reports one
                    // problem. The three photos are checked before the organization info field.
                    if (TextUtils.isEmpty(editTextOrgname.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写机构名称");
                        return;
                    }
                    if (TextUtils.isEmpty(editTextOrgaddress.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写机构所在地址");
                        return;
                    }
                    if (TextUtils.isEmpty(editTextMobile.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写联系方式");
                        return;
                    }
                    if (TextUtils.isEmpty(editTextRealname.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写法人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(editTextIdnumber.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写法人身份证号码");
                        return;
                    }

                    if (TextUtils.isEmpty(ivFrontStr)) {
                        TXToastUtil.getInstatnce().showMessage("请上传身份证正面照");
                        return;
                    }
                    if (TextUtils.isEmpty(ivReverseStr)) {
                        TXToastUtil.getInstatnce().showMessage("请上传身份证反面照");
                        return;
                    }
                    if (TextUtils.isEmpty(ivHandheldStr)) {
                        TXToastUtil.getInstatnce().showMessage("请上传身份证手持照");
                        return;
                    }
                    if (TextUtils.isEmpty(editTextOrginfo.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请补充公司简介");
                        return;
                    }
                    submitRoleselect();
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the confirmation dialog from its own layout with zero margins and a content size of
     * 254 by 104. Its close button finishes the activity.
     */
    private void showAdDialog() {
        //构建广告图片
        LayoutInflater viewLoader = LayoutInflater.from(this);
        View adView = viewLoader.inflate(R.layout.ad_dialog_commit_certificate, null);
        AdDialog dialog = new AdDialog(this, adView, AdDialog.ViewType.BLEND);
        //展示广告view
        dialog.setContentView_Margin_Top(0)
                .setContentView_Margin_Bottom(0)
                .setContentView_Margin_Left(0)
                .setContentView_Margin_Right(0)
                .setContentViewWidth(254)
                .setContentViewHeight(104)
                .setOverScreen(true)
                .setCloseButtonImg(R.drawable.ad_dialog_closebutton)
                .setCloseButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous photo, path and map entry unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectPictureHelper.REQUEST_CODE_ONE) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
                // The compressed path of the first picked item is shown and uploaded. A non-empty
                // value here also satisfies the matching commit check.
                ivFrontStr = mediaList.get(0).getCompressPath();
                Glide.with(activity).load(ivFrontStr)
                        .apply(GlideRequestOptions.getInstance().normalRequestOption())
                        .into(ivFront);
                // idpic1 is the front photo, and idpic2 and idpic3 below follow the same pattern
                // for the reverse and handheld photos.
                filePart.put("idpic1", ivFrontStr);
            } else if (requestCode == SelectPictureHelper.REQUEST_CODE_TWO) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
                ivReverseStr = mediaList.get(0).getCompressPath();
                Glide.with(activity).load(ivReverseStr)
                        .apply(GlideRequestOptions.getInstance().normalRequestOption())
                        .into(ivReverse);
                filePart.put("idpic2", ivReverseStr);
            } else if (requestCode == SelectPictureHelper.REQUEST_CODE_THREE) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
                ivHandheldStr = mediaList.get(0).getCompressPath();
                Glide.with(activity).load(ivHandheldStr)
                        .apply(GlideRequestOptions.getInstance().normalRequestOption())
                        .into(ivHandheld);
                filePart.put("idpic3", ivHandheldStr);
            }
        }
    }
}
