/*
 * Settings screen that shows whether the current user's phone is bound and opens other screens
 * from its rows. initData reads the user info passed in the starting intent. updateView then posts
 * a bind-info request with the cached userid and apptoken. The reply comes back to the handler
 * under code 280, is parsed with Gson and sets tvPhoneBind's label. The two TextView fields are
 * filled by UserSettingActivity$$ViewBinder, not here.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dradera.cier.R;
import com.dradera.cier.bean.CurrentUserInfoBean;
import com.dradera.cier.bean.UserBindInfoBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class UserSettingActivity extends BaseActivity {
  /**
   * Package-private rather than private, so the binder class in the same package can assign it.
   */
  TextView titleBarText;
  TextView tvPhoneBind;

  private CurrentUserInfoBean.UserInfoBean userInfoBean;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_setting;
  }

  @Override
  protected void initView() {
    titleBarText.setText("设置");
  }

  @Override
  protected void initData() {
    // getSerializableExtra returns null when the intent has no "userInfoBean" extra. The value is
    // only passed on to SettingActivity.
    userInfoBean = (CurrentUserInfoBean.UserInfoBean) getIntent().getSerializableExtra("userInfoBean");
  }

  @Override
  protected void updateView() {
    requestUserBindInfoData();
  }

  private void requestUserBindInfoData() {
    Map<String, Object> body = new HashMap();
    body.put("userid", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
    body.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
    DialogProgressHelper.getInstance(this).showProgressDialog(this);
    // The handler matches replies by the code 280 passed here. The progress dialog shown just
    // above is closed in handleMessage.
    InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/user_bindinfo", body, 280);
  }

  /**
   * Built without an explicit Looper, so it uses the thread that creates the activity, and
   * handleMessage can touch tvPhoneBind directly.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Dismissal comes before the switch, so the dialog closes for every message code, handled or
      // not.
      DialogProgressHelper.getInstance(activity).dismissProgressDialog();
      String response = (String) msg.obj;
      MyLogger.i("handleMessage", "response--" + response);
      switch (msg.what) {
        case 280:
          MyLogger.i("handleMessage", "---REQUEST_USER_BINDINFO---" + response);
          UserBindInfoBean userBindInfoBean = new Gson().fromJson(response, UserBindInfoBean.class);
          // Only errorcode 200 counts as success. In that case phone_audit 1 shows the bound label
          // and any other value, such as 0, shows unbound. Any other errorcode shows the server's
          // msg as a toast.
          if (userBindInfoBean.getErrorcode() == 200) {
            tvPhoneBind.setText(userBindInfoBean.getResult().getPhone_audit() == 1 ? "已绑定" : "未绑定");
          } else {
            TXToastUtil.getInstatnce().showMessage(userBindInfoBean.getMsg());
          }
          break;
      }
    }
  };

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.rl_edit_profile:
        // Only this row closes the settings screen after starting the next one; the other rows
        // leave it on the back stack.
        startActivity(new Intent(activity, SettingActivity.class).putExtra("userInfoBean", userInfoBean));
        finish();
        break;
      case R.id.rl_blacklist:
        startActivity(new Intent(activity, BlacklistActivity.class));
        break;
      case R.id.rl_cancel_account:
        startActivity(new Intent(activity, CancelAccountActivity.class));
        break;
      case R.id.rl_bind_phone:
        startActivity(new Intent(activity, PhoneBindUserActivity.class));
        break;
    }
  }
}
