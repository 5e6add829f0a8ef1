/*
 * Daily sign-in screen showing the user's points, streak, next reward and a calendar of signed
 * days. updateView fetches the sign-in info as message 66, and setSigninInfo fills the views and
 * calendar from it. If that info exists and says today is unsigned, tapping sign-in posts the
 * sign-in as message 67. A successful sign-in shows a reward dialog, and closing it fetches the
 * info again so signinBean and the views catch up. Both requests report back through the one
 * handler, which also hides the progress dialog.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.dradera.cier.R;
import com.dradera.cier.bean.SigninBean;
import com.dradera.cier.bean.SigninStatusBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.addialog.AdDialog;
import com.dradera.cier.widget.dataSignView.BaseDateEntity;
import com.dradera.cier.widget.dataSignView.CalendarRecycleView;
import com.dradera.cier.widget.dataSignView.DateEntity;
import com.dradera.cier.widget.dataSignView.OnCalendarDateListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailySignInActivity extends BaseActivity {

    RelativeLayout topBar;
    ImageView iv_back;
    TextView titleBarText;
    ImageView ivImmediatelySignIn;
    TextView tvMyCore;
    TextView tvRunningDays;
    TextView tvNextCore;
    TextView tvDate;
    CalendarRecycleView rcDate;


    /**
     * Null until the first info reply parses, and the sign-in tap is ignored while it is null.
     * Each later info reply replaces it.
     */
    private SigninBean signinBean = null;
    private int index=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_sign_in_layout;
    }

    @Override
    protected void initView() {
        StateAppBar.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.cFFA55D));
        topBar.setBackgroundResource(R.color.transparent);
        iv_back.setImageResource(R.drawable.icon_jiantou_left_white);
        titleBarText.setText("签到");
        titleBarText.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        Calendar startDate = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1: January is read as 0 and shown as 1.
        tvDate.setText(startDate.get(Calendar.YEAR) + "年" + (startDate.get(Calendar.MONTH) + 1) + "月");
        initEvent();
    }

    @Override
    protected void updateView() {
        // Every updateView call starts a new info request, which shows the progress dialog and
        // replaces signinBean when the reply returns.
        requestUserSigninInfo();
    }

    private void initEvent() {
        rcDate.setOnCalendarDateListener(new OnCalendarDateListener() {

            @Override
            public void onDateChange(Point p, int currentMonthDays, int currentMonthFirstDatWeek, boolean isFirstPage, boolean isEndPage) {
                // Paging the calendar rewrites the header from the listener's point, printing x as
                // the year and y as the month.
                tvDate.setText(p.x + "年" + p.y + "月");
            }

            @Override
            public void onDateItemClick(DateEntity dateEntity) {
            }
        });


    }

    private void requestUserSigninInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String userId = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        String appToken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", userId);
        params.put("apptoken", appToken);
        // 66 tags the reply so handler routes it to the info branch.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_user_signin_info", params, 66);

    }

    private void requestUserSignin() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String userId = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        String appToken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", userId);
        params.put("apptoken", appToken);
        // 67 routes the reply to the sign-in branch of handler.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_user_signin", params, 67);
    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is hidden before the code is checked, so it closes even when the
            // reply is not code 200.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // sign-in info response
                case 66:

                    signinBean = gson.fromJson(response, SigninBean.class);
                    // signinBean is assigned before the code check, so a non-200 reply still
                    // replaces it. Only code 200 fills the views; other codes show the server's
                    // message.
                    if (signinBean != null) {
                        if (signinBean.getCode() == 200) {
                            setSigninInfo();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(signinBean.getMsg());

                        }
                    }
                    break;
                // sign-in response
                case 67:
                    SigninStatusBean bean = gson.fromJson(response, SigninStatusBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 200) {
                            // The reward dialog is shown only when isDestroy reports false,
                            // because the reply can arrive after the user has left the screen.
                            if (!isDestroy(activity)) {
                                showAdDialog( bean.getCore());
                            }
                        } else {
                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                        }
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
            case R.id.iv_immediately_sign_in:
                // Before the first info reply there is nothing to check, so the tap is ignored.
                if (signinBean == null) {
                    break;
                }
                // 0 triggers the sign-in request, and any other value only shows a toast; this
                // matches the icon choice in setSigninInfo.
                if(signinBean.getIs_signin()==0){
                    requestUserSignin();
                }else{
                    TXToastUtil.getInstatnce().showMessage("今日已签到");
                }
                break;
            case R.id.iv_integral_mall:
                startActivity(new Intent(this,IntegralMallActivity.class));
                break;
        }
    }


    private void setSigninInfo() {
        tvMyCore.setText(String.valueOf(signinBean.getMy_core()));
        tvRunningDays.setText(signinBean.getRunning_days() + "天");
        tvNextCore.setText(signinBean.getNext_core() + "积分");

        // The same is_signin flag picks the button image: 0 shows the sign-in image and any other
        // value shows the already-signed one.
        if(signinBean.getIs_signin()==0){
            ivImmediatelySignIn.setImageResource(R.drawable.icon_immediately_sign_in);
        }else{
            ivImmediatelySignIn.setImageResource(R.drawable.icon_today_sign_in);
        }

        List<SigninBean.CalendarBean> list = signinBean.getCalendar();

        // A new list is built on each call, so entries from an earlier refresh never pile up.
        this.list=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each calendar date is split on '-' and its three parts are parsed as integers, in
            // order, into BaseDateEntity. A date without three numeric parts throws here.
            String[] splits = list.get(i).getDate().split("-");
            this.list.add(new BaseDateEntity(Integer.parseInt(splits[0]), Integer.parseInt(splits[1]), Integer.parseInt(splits[2])));
        }
        rcDate.initRecordList(this.list);
    }

    private ArrayList<BaseDateEntity> list;

    private void showAdDialog(int core) {
        View views = LayoutInflater.from(this).inflate(R.layout.ad_dialog_contentview, null);
        TextView tvCore=views.findViewById(R.id.tv_core);
        // The reward amount is written into the inflated view before it is handed to AdDialog.
        tvCore.setText("恭喜您获得 "+core+" 积分奖励");
        AdDialog dialog = new AdDialog(this, views, AdDialog.ViewType.BLEND).setContentView_Margin_Top(0).setContentView_Margin_Bottom(0)
                .setContentView_Margin_Left(0).setContentView_Margin_Right(0).setContentViewWidth(300).setContentViewHeight(250).setOverScreen(true)
                .setCloseButtonImg(R.drawable.icon_sign_close)
                .setCloseButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Closing the dialog fetches the info again, so signinBean, the counters
                        // and the button icon pick up the new sign-in state.
                        requestUserSigninInfo();

                    }
                });
        dialog.show();
    }
}
