/*
 * Collects a payee's bank account details and two bank card photos, and submits them to a remote
 * endpoint. Tapping a card image opens SelectPictureHelper's gallery with a request code for that
 * side. onActivityResult uses the code to store the compressed image path in ivFrontStr or
 * ivReverseStr and to show the image. The commit button checks the three text inputs and both
 * paths in order, then saveUserAccount shows a progress dialog and sends the form through
 * InterfaceManager with code 260. handler takes the reply, dismisses the dialog, shows the server
 * message, and finishes the screen on code 200.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dradera.cier.R;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.SelectPictureHelper;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountSettingsActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.edt_account_name)
    EditText edtAccountName;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_bank_address)
    EditText edtBankAddress;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.iv_bank_front)
    ImageView ivBankFront;
    @BindView(R.id.iv_bank_reverse)
    ImageView ivBankReverse;

    /**
     * Both paths stay empty until a picture is picked for that side, and an empty path blocks
     * submission in onViewClicked. Each holds the compressed image path returned by
     * PictureSelector.
     */
    private String ivFrontStr = "", ivReverseStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_settings;
    }

    @Override
    protected void initView() {
        titleBarText.setText("账户设置");
    }

    @Override
    protected void initData(){

    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    @OnClick({R.id.iv_back, R.id.ll_choose_bank, R.id.iv_bank_front, R.id.iv_bank_reverse,R.id.tv_commit_account,R.id.tv_account_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bank_front:
                // The request code tells onActivityResult which side's path and image to update.
                SelectPictureHelper.openGallery(activity, 1, null, SelectPictureHelper.REQUEST_CODE_ONE);
                break;
            case R.id.iv_bank_reverse:
                SelectPictureHelper.openGallery(activity, 1, null, SelectPictureHelper.REQUEST_CODE_TWO);
                break;
            case R.id.tv_commit_account:
                // The checks run in order and stop at the first empty value, so the user sees one
                // prompt per tap. For example, if the name is filled but the account is empty,
                // only the account prompt appears.
                if (TextUtils.isEmpty(edtAccountName.getText().toString())){
                    TXToastUtil.getInstatnce().showMessage("请输入收款人户名");
                    return;
                }

                if (TextUtils.isEmpty(edtAccount.getText().toString())){
                    TXToastUtil.getInstatnce().showMessage("请输入收款人账号");
                    return;
                }

                if (TextUtils.isEmpty(edtBankAddress.getText().toString())){
                    TXToastUtil.getInstatnce().showMessage("请输入开户行信息");
                    return;
                }

                if (TextUtils.isEmpty(ivFrontStr)){
                    TXToastUtil.getInstatnce().showMessage("请上传银行卡正面照片");
                    return;
                }

                if (TextUtils.isEmpty(ivReverseStr)){
                    TXToastUtil.getInstatnce().showMessage("请上传银行卡反面照片");
                    return;
                }
                // Reached only after all five checks pass.
                saveUserAccount();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current path and image unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SelectPictureHelper.REQUEST_CODE_ONE) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
            // Only the first selected item is used. Its compressed path is shown in the card image
            // through Glide and is later sent in the request.
            ivFrontStr = mediaList.get(0).getCompressPath();
            Glide.with(activity).load(ivFrontStr).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivBankFront);

        } else if (requestCode == SelectPictureHelper.REQUEST_CODE_TWO) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
            ivReverseStr = mediaList.get(0).getCompressPath();
            Glide.with(activity).load(ivReverseStr).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivBankReverse);
        }
    }

    private void saveUserAccount(){
        // The dialog stays up until handler receives a message and dismisses it.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The user id and token come from the cached login data.
        String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String token = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("apptoken", token);
        params.put("realname", edtAccountName.getText().toString());
        // The account number is sent under the key "id_num".
        params.put("id_num", edtAccount.getText().toString());
        params.put("bank_address", edtBankAddress.getText().toString());
        params.put("uploadimg1", ivFrontStr);
        params.put("uploadimg2", ivReverseStr);
        // the token is left out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("apptoken");
        MyLogger.i("REQUEST_APP_SAVE_USERACCOUNT",JSON.toJSONString(logParams));
        // The same 260 is the case that handleMessage treats as this request's reply.
        InterfaceManager.saveUserAccount(handler, "https://wx.app-site.example/api/app_save_useraccount", params, 260);
    }

    /**
     * Created with the no-argument constructor, so it runs its messages on the Looper of the
     * thread that builds the activity. It dismisses the progress dialog for any message before
     * reading msg.obj as the response string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 260:
                    MyLogger.i("REQUEST_APP_SAVE_USERACCOUNT", "response---" + response);
                    // Parsed with the inherited gson. Code 200 closes the screen, while any other
                    // code keeps the form open after showing the server's message.
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    if (reqResultBean.getCode() == 200) {
                        finish();
                    }
                    break;

            }
        }
    };
}
