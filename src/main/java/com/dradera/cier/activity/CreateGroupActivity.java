/*
 * Screen for creating a chat group from a name and a cover picture. Tapping the cover opens the
 * gallery picker, and onActivityResult stores the picked image's compressed path in chooseCover
 * and shows it in ivCover. Tapping create checks that both the name and the cover are set, then
 * posts them with the cached user id and token. The reply arrives in handler as message 80 and is
 * shown as a toast, and a code of 200 closes the screen.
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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.dradera.cier.R;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.SelectPictureHelper;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupActivity extends BaseActivity {

    /**
     * Starts empty, so the create check fails until a picture has been picked.
     */
    private String chooseCover="";
    EditText editText;
    TextView titleBarText;
    ImageView ivCover;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("创建群组");
    }

    @Override
    protected void initData() {

    }

    /**
     * Shared click target for every bound view; the view id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                // The picked result comes back to onActivityResult tagged with REQUEST_CODE_ONE,
                // the only request code it handles.
                SelectPictureHelper.openGallery(activity, 1, null,SelectPictureHelper.REQUEST_CODE_ONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_create_group:
                // An empty name is reported before a missing cover, and either one stops the
                // request. A name of only spaces passes, because isEmpty checks length alone.
                if(TextUtils.isEmpty(editText.getText().toString())){
                    TXToastUtil.getInstatnce().showMessage("请输入群名称");
                    return;
                }

                if(TextUtils.isEmpty(chooseCover)){
                    TXToastUtil.getInstatnce().showMessage("请选择群头像");
                    return;
                }
                requestCreateGroup();
                break;
        }
    }

    private void requestCreateGroup(){
        // Without cached login data nothing is sent and no progress dialog appears, so the tap has
        // no visible effect.
        if(UseridTokenCache.getUseridTokenCache(this).getDataBean()!=null) {
            // handler dismisses this dialog when any reply message arrives.
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
            map.put("group_name", editText.getText().toString());
            map.put("uploadimg", chooseCover);
            // 80 is the message code the handler switches on to recognise this reply.
            InterfaceManager.createGroup(handler, "https://api.example/api/app_create_group", map, 80);
        }
    }

    /**
     * Creates a Public group through the IM SDK's group manager, with fixed introduction and
     * notice text and the cover path as face URL. On success it logs the new group id and closes
     * the screen; on failure it only logs.
     */
    private void createGroup(){
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Public", editText.getText().toString());
        param.setIntroduction("这是群简介.....");
        param.setNotification("这是群公告.....");
        param.setFaceUrl(chooseCover);

        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>(){
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                MyLogger.i("createGroup", "create group failed. code: " + code + " errmsg: " + desc);

            }
            @Override
            public void onSuccess(String retCode) {
                MyLogger.i("createGroup", "create group succ, groupId:" + retCode);
                CreateGroupActivity.this.finish();
            }
        });
    }






    /**
     * Each message first hides the progress dialog, then only what code 80 is parsed; other codes
     * are logged and ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 80:

                    ReqResultBean resultBean = gson.fromJson(response, ReqResultBean.class);
                    // A null parse result leaves the screen open with no toast. Otherwise the
                    // server's message is always shown, and only code 200 finishes the activity.
                    if(resultBean!=null){
                        TXToastUtil.getInstatnce().showMessage(resultBean.getMsg());
                        if(resultBean.getCode()==200){
                            CreateGroupActivity.this.finish();
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves chooseCover unchanged, so a cover chosen earlier is kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == SelectPictureHelper.REQUEST_CODE_ONE) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                MyLogger.i("mediaList","mediaList---"+ JSON.toJSONString(mediaList));
                // Only the first picked item is used, and its compressed path is both previewed
                // and later sent as uploadimg.
                chooseCover = mediaList.get(0).getCompressPath();
                Glide.with(activity).load(chooseCover).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivCover);
            }
        }
    }
}
