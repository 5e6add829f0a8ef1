/*
 * Collects an applicant's real name, ID number, mobile number and three ID-card photos, then
 * submits them in two chained requests. onViewClicked opens the gallery for a photo slot, and
 * onActivityResult stores the picked compressed path both in that slot's string field and in
 * filePart under idpic1, idpic2 or idpic3. The commit branch validates everything and then only
 * sends the role request. Its reply reaches the shared handler as 54, and a 200 code there sends
 * the certification request, whose reply arrives as 55; a 200 on that shows a dialog whose close
 * button ends the activity.
 */
package com.dradera.cier.activity;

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

public class AnchorCertificateEditActivity extends BaseActivity {
    TextView titleBarText;
    EditText editTextRealname;
    EditText editTextIdnumber;
    EditText editTextMobile;
    TextView tvGetcode;
    EditText editTextCode;
    ImageView ivFront;
    ImageView ivReverse;
    ImageView ivHandheld;
    /**
     * Filled from the launching intent's "user_type" extra in initData and sent unchanged as the
     * role; it becomes null if the extra is absent.
     */
    private String user_type = "";
    /**
     * Maps upload part names to local file paths; picking again for a slot overwrites its key, so
     * it never holds more than three entries.
     */
    private Map<String, String> filePart = new HashMap<>();
    /**
     * These three paths stay empty until a picture is picked for the slot, and the commit check
     * treats empty as not uploaded.
     */
    private String ivFrontStr = "";//身份证正面照
    private String ivReverseStr = "";//身份证反面照
    private String ivHandheldStr = "";//身份证手持照

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_certificate_edit_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("个人主播认证");
    }

    @Override
    protected void initData() {
        user_type = getIntent().getStringExtra("user_type");
    }

    /**
     * Shows the progress dialog, which the handler dismisses on any reply. User id and token come
     * from the cached login data, and the reply is tagged 54.
     */
    private void submitRoleselect() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        map.put("user_type", user_type);
        InterfaceManager.submitRoleselect(handler, "https://a.api-host.example/api/app_roleselect", map, 54);
    }

    /**
     * Reached only from the handler after the role request returns 200. The form text is sent as
     * typed, without trimming, together with the photo paths in filePart, and the reply is tagged
     * 55.
     */
    private void submitCertPerson() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        map.put("realname", editTextRealname.getText().toString());
        map.put("idnumber", editTextIdnumber.getText().toString());
        map.put("mobile", editTextMobile.getText().toString());
        InterfaceManager.submitCertPerson(handler, "https://a.api-host.example/api/app_cert_person", map, filePart, 55);
    }

    /**
     * Single entry point for every bound click, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_front://上传身份证人像面
                // Each slot opens the gallery for one image with its own request code, so
                // onActivityResult can tell the slots apart: ONE is front, TWO is reverse and
                // THREE is handheld.
                SelectPictureHelper.openGallery(activity, 1, null, SelectPictureHelper.REQUEST_CODE_ONE);
                break;
            case R.id.iv_handheld://本人手持身份证
                SelectPictureHelper.openGallery(activity, 1, null, SelectPictureHelper.REQUEST_CODE_THREE);
                break;
            case R.id.iv_reverse://上传身份证国徽面
                SelectPictureHelper.openGallery(activity, 1, null, SelectPictureHelper.REQUEST_CODE_TWO);
                break;
            case R.id.tv_commit:
                // A user who is not logged in is sent to the login screen with no validation.
                // Otherwise the checks run in order and stop at the first failure with one toast;
                // for example, an empty name and an empty mobile report only the name.
                if (UIUtils.isLogin(activity)) {
                    if (TextUtils.isEmpty(editTextRealname.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写身份证姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(editTextIdnumber.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写身份证号");
                        return;
                    }
                    if (TextUtils.isEmpty(editTextMobile.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写联系方式");
                        return;
                    }
                    // The format check runs only once the number is known to be non-empty.
                    if (!UIUtils.isMobile(editTextMobile.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("联系方式输入有误");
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
                    // Only the role request starts here. Certification is sent from the handler
                    // after it succeeds, so the two requests never run at the same time.
                    submitRoleselect();
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.tv_getcode:
                TXToastUtil.getInstatnce().showMessage("获取验证码");
                break;
        }
    }

    /**
     * Shared by both requests, with msg.what telling them apart and msg.obj holding the response
     * string. The progress dialog is dismissed first on every message, whatever its code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 54://设置用户角色
                    ReqResultBean resultBean54 = gson.fromJson(response, ReqResultBean.class);
                    // If the parse returns null, for example on an empty response, no message is
                    // shown and the chain stops.
                    if (resultBean54 != null) {
                        if (resultBean54.getCode() == 200) {
                            submitCertPerson();//实名认证
                        } else {
                            TXToastUtil.getInstatnce().showMessage(resultBean54.getMsg());
                        }
                    }
                    break;
                case 55://实名认证
                    ReqResultBean resultBean55 = gson.fromJson(response, ReqResultBean.class);
                    if (resultBean55 != null) {
                        if (resultBean55.getCode() == 200) {
                            // The success dialog appears only after both requests return 200,
                            // and only while the screen is open.
                            if (!isDestroy(activity)) {
                                showAdDialog();
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage(resultBean55.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Builds the success dialog from its own layout with zero margins and a 254 by 104 content
     * size. Its close button finishes the activity.
     */
    private void showAdDialog() {
        View view = LayoutInflater.from(AnchorCertificateEditActivity.this).inflate
                (R.layout.ad_dialog_commit_certificate, null);
        AdDialog dialog = new AdDialog(this, view,
                AdDialog.ViewType.BLEND);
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
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, leaves the slot's previous photo
        // and path unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> mediaList;
            if (requestCode == SelectPictureHelper.REQUEST_CODE_ONE) {
                mediaList = PictureSelector.obtainMultipleResult(data);
                MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
                // Only the first item is read because the gallery was opened for one image. The
                // compressed path is both shown and uploaded, so the uploaded file is the
                // compressed copy.
                ivFrontStr = mediaList.get(0).getCompressPath();
                Glide.with(activity).load(ivFrontStr).apply
                        (GlideRequestOptions.getInstance().normalRequestOption()).into(ivFront);
                // idpic1 is the part name for the front photo; the reverse photo uses idpic2 and
                // the handheld photo uses idpic3.
                filePart.put("idpic1", ivFrontStr);
            } else if (requestCode == SelectPictureHelper.REQUEST_CODE_TWO) {
                mediaList = PictureSelector.obtainMultipleResult(data);
                MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
                ivReverseStr = mediaList.get(0).getCompressPath();
                Glide.with(activity).load(ivReverseStr).apply
                        (GlideRequestOptions.getInstance().normalRequestOption()).into(ivReverse);
                filePart.put("idpic2", ivReverseStr);
            } else if (requestCode == SelectPictureHelper.REQUEST_CODE_THREE) {
                mediaList = PictureSelector.obtainMultipleResult(data);
                MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
                ivHandheldStr = mediaList.get(0).getCompressPath();
                Glide.with(activity).load(ivHandheldStr).apply
                        (GlideRequestOptions.getInstance().normalRequestOption()).into(ivHandheld);
                filePart.put("idpic3", ivHandheldStr);
            }
        }
    }
}
