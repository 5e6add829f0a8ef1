/*
 * Edits one property of a chat group, chosen by the "amendType" intent extra: the group notice,
 * the group name, or the logged-in user's name card in that group. initView reads the serialized
 * GroupInfo and the type, sets the screen title, and pre-fills the edit box for the notice and
 * name cases. The amend button sends the typed text through the IM SDK's TIMGroupManager. The
 * screen closes only in the SDK's success callback.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.dradera.cier.R;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;

public class AmendGroupInfoActivity extends BaseActivity {


    /**
     * Written and cleared by the generated view binder, which is why these fields are
     * package-private rather than private.
     */
    TextView titleBarText;
    EditText editText;


    private GroupInfo mGroupInfo;
    /**
     * Only "notice", "title" and "nickName" are recognised. Any other value leaves the title and
     * edit box as the layout defines them.
     */
    private String amendType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amend_group_info_layout;
    }

    @Override
    protected void initView() {
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("mGroupInfo");
        amendType = getIntent().getStringExtra("amendType");
        if (amendType.equals("notice")) {
            titleBarText.setText("修改群公告");
            editText.setText(mGroupInfo.getNotice());
        } else if (amendType.equals("title")) {
            titleBarText.setText("修改群名称");
            editText.setText(mGroupInfo.getGroupName());
        } else if (amendType.equals("nickName")) {
            titleBarText.setText("修改昵称");
        }
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_amend:
                // Every type except "nickName" goes to modifyGroupInfo. For an unrecognised type
                // there, neither setter runs, so the request carries only the group id.
                if (!amendType.equals("nickName")) {
                    modifyGroupInfo(editText.getText().toString());
                } else {
                    modifyMyGroupNickname(editText.getText().toString());
                }
                break;
        }
    }

    /**
     * 修改群资料
     */
    private void modifyGroupInfo(String groupName) {
        // The request is keyed by the group id from the intent. Only the field that matches
        // amendType is set on it.
        TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(mGroupInfo.getId());
        if (amendType.equals("notice")) {
            param.setNotification(groupName);
        } else if (amendType.equals("title")) {
            param.setGroupName(groupName);
        }
        // The SDK answers asynchronously. On error the code and desc are logged and the screen
        // stays open with the typed text, so the user can try again.
        TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MyLogger.i("modifyGroupInfo", "modify group info failed, code:" + code + "|desc:" + desc);
                TXToastUtil.getInstatnce().showMessage("修改失败");
            }

            @Override
            public void onSuccess() {
                MyLogger.i("modifyGroupInfo", "modify group info succ");
                TXToastUtil.getInstatnce().showMessage("修改成功");
                finish();
            }
        });
    }

    /**
     * 修改群昵称
     */
    private void modifyMyGroupNickname(String nickName) {
        // The member is the current login user, so this changes only that user's own name card in
        // this group.
        TIMGroupManager.ModifyMemberInfoParam modifyMemberInfoParam =
                new TIMGroupManager.ModifyMemberInfoParam(mGroupInfo.getId(), TIMManager.getInstance().getLoginUser());
        modifyMemberInfoParam.setNameCard(nickName);
        TIMGroupManager.getInstance().modifyMemberInfo(modifyMemberInfoParam, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // A failure shows two toasts: a long one with the SDK's code and desc, then the
                // short failure message.
                ToastUtil.toastLongMessage("modifyMyGroupNickname fail: " + code + "=" + desc);
                TXToastUtil.getInstatnce().showMessage("修改失败");
            }

            @Override
            public void onSuccess() {
                TXToastUtil.getInstatnce().showMessage("修改成功");
                finish();
            }
        });
    }

}
