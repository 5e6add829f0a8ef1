/*
 * Lets a logged-in user edit their nickname, profile text and avatar, then save them to the
 * server. initData reads the user id and token from UseridTokenCache and requests the current
 * profile. One Handler takes both replies, telling them apart by msg.what: 32 fills the form and
 * 117 reports the save. Tapping the avatar opens camera or gallery, and onActivityResult stores
 * the compressed image path and sets the change flag. The save button checks the form before
 * saveUserInfo posts every field.
 */
package com.dradera.cier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dradera.cier.R;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.UserInfoData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.SelectPictureHelper;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    TextView titleBarText;
    TextView tvRight;
    CircleImageView imgAvatar;
    LinearLayout ll_user_info;
    EditText editTextNickname;
    EditText editTextProfile;


    /**
     * Set from the load reply; the save check compares the typed nickname with
     * infoData.results.nickname.
     */
    private UserInfoData infoData;
    /**
     * Holds the server's avatar URL after a load, or a local compressed image path after a pick;
     * it is sent as uploadimg, and an empty value blocks saving.
     */
    private String chooseAvatar = "";
    /**
     * Stays "0" until initData copies the cached user id.
     */
    private String user_id = "0";
    private String apptoken = "";
    /**
     * Sent with every save as isChangeAvatar; it becomes "1" only after an image result comes back
     * in onActivityResult.
     */
    private String isChangeAvatar = "0";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    protected void initView() {
        // Turns the title bar's right text into the save button, whose clicks reach onViewClicked
        // through the view binder.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
    }

    @Override
    protected void initData() {
        titleBarText.setText("编辑资料");
        // The id and token are read again on every initData call and used in both the load and
        // save requests.
        user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        requestUserInfo();
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }


    private void requestUserInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> myTrialParams = new HashMap<>();
        myTrialParams.put("user_id", user_id);
        myTrialParams.put("apptoken", apptoken);
        // Request code 32 is the msg.what the handler matches to fill the form.
        HttpManager.executeHttpPostRequest(handler, "https://app.example/api/fmapp_user", myTrialParams, 32);
    }

    /**
     * Created while the activity is being constructed, so replies are delivered to that thread's
     * looper and may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed for every message, even ones whose code matches no
            // case.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // user info loaded
                case 32:
                    MyLogger.i("REQUEST_FMAPP_USER", "response--" + response);
                    infoData = gson.fromJson(response, UserInfoData.class);
                    // If parsing gives null or errorcode is not 200, the form stays blank and
                    // chooseAvatar stays "".
                    if (infoData != null && infoData.errorcode == 200) {
                        // Storing the loaded URL lets a save with an unchanged avatar pass the
                        // avatar check.
                        chooseAvatar = infoData.results.avatar;
                        Glide.with(activity).load(infoData.results.avatar).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(imgAvatar);
                        editTextNickname.setText(TextUtils.isEmpty(infoData.results.nickname) ? "" : infoData.results.nickname);
                        editTextProfile.setText(TextUtils.isEmpty(infoData.results.profile) ? "" : infoData.results.profile);
                    }
                    break;

                // user info saved
                case 117:
                    MyLogger.i("saveUserInfo", "response---" + response);
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    // The server message is shown in every case, but only code 200 closes the
                    // screen.
                    if (reqResultBean.getCode() == 200){
                        finish();
                    }
                    break;
            }
        }
    };

    private void saveUserInfo() {
        // If the user is not logged in, nothing is sent and no message is shown.
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String, Object> bodyPart = new HashMap<>();
            bodyPart.put("user_id", user_id);
            bodyPart.put("apptoken", apptoken);
            bodyPart.put("nickname", editTextNickname.getText().toString());
            bodyPart.put("profile", editTextProfile.getText().toString());
            // uploadimg carries whatever chooseAvatar holds, either the loaded URL or a picked
            // local path.
            bodyPart.put("uploadimg", chooseAvatar);
            bodyPart.put("isChangeAvatar", isChangeAvatar);
            MyLogger.i("saveUserInfo", "bodyPart---" + JSON.toJSONString(bodyPart));
            // Request code 117 is the msg.what the handler matches as the save reply.
            InterfaceManager.saveUserInfo(handler, "https://app.example/api/app_save_userinfo", bodyPart, 117);
        }
    }

    /**
     * Shared click target for the back, avatar and save views, dispatched on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回


                finish();
                break;
            case R.id.image_avatar://修改头像

                showActionSheetDialog();
                break;
            case R.id.tv_right://保存
                // Three checks run in order, and only the first failure is reported: the nickname
                // is not empty, it differs from the loaded one, and an avatar is set. For example,
                // loaded "Amy" and typed "Amy" shows the unchanged-nickname message and sends
                // nothing, even when only the profile or avatar was edited.
                if (!TextUtils.isEmpty(editTextNickname.getText().toString())) {
                    // TextUtils.equals treats two nulls as equal and a null and a string as
                    // different.
                    if (!TextUtils.equals(infoData.results.nickname, editTextNickname.getText().toString())) {
                        if (!TextUtils.isEmpty(chooseAvatar)){
                            saveUserInfo();
                        }else {
                            TXToastUtil.getInstatnce().showMessage("请选择头像");
                        }

                    } else {
                        TXToastUtil.getInstatnce().showMessage("昵称未变化，无法提交!");
                    }
                } else {
                    TXToastUtil.getInstatnce().showMessage("请输入昵称");

                }
                break;
        }
    }

    private void showActionSheetDialog() {
        String[] choose = new String[]{"拍照", "从相册选择"};
        ActionSheetDialog dialog = new ActionSheetDialog(activity, choose, null);
        // The title row is hidden, so the dialog shows only the two option rows.
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();

                // Position 0 opens the camera and position 1 the gallery, limited to one image;
                // both use REQUEST_CODE_ONE, so onActivityResult handles them alike.
                if (position == 0) {
                    SelectPictureHelper.openCamera(activity, SelectPictureHelper.REQUEST_CODE_ONE);
                } else if (position == 1) {
                    SelectPictureHelper.openGallery(activity, 1, null, SelectPictureHelper.REQUEST_CODE_ONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving chooseAvatar and isChangeAvatar as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SelectPictureHelper.REQUEST_CODE_ONE:
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
                    // Only the first selected item is used, and its compressed path becomes the
                    // avatar both for upload and for the preview below.
                    chooseAvatar = mediaList.get(0).getCompressPath();
                    isChangeAvatar = "1";
                    Glide.with(activity).load(chooseAvatar).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(imgAvatar);
                    break;
            }
        }

    }
}
