/*
 * Shows the app's about screen. getLayoutId names the layout, and initView fills in a fixed title
 * and a version line built from APPUtil.getVersionName. Clicks arrive through onViewClicked, which
 * switches on the view id. Depending on the id, it closes the screen, opens ProtocolActivity with
 * a title and a text file path, opens the official site in a viewer, starts
 * BusinessCooperationActivity, or shows a Sina Weibo profile through jumpToWeiboProfileInfo.
 * updateView only cancels the FloatWindowLoader toast.
 */
package com.dradera.cier.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.cier.R;
import com.dradera.cier.utils.APPUtil;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.PackageUtils;

public class AboutActivity extends BaseActivity {


    /**
     * Filled in by AboutActivity$$ViewBinder through an id lookup, and set back to null when the
     * bindings are released.
     */
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        titleBarText.setText("关于我们");
        // The version name is prefixed with "Version "; for example, a version name of 1.2.0 shows
        // as "Version 1.2.0".
        tvVersionNumber.setText("Version " + APPUtil.getVersionName(this));
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        // On update, the screen's only action is to dismiss any toast shown by FloatWindowLoader.
        FloatWindowLoader.cancelXToast();
    }


    /**
     * The ids listed here must match the views the binder attaches listeners to.
     */
    @OnClick({R.id.iv_back, R.id.tv_equipment_specification, R.id.tv_payment_protocol, R.id.tv_use_protocol, R.id.tv_personal_protocol,
            R.id.tv_official_site, R.id.tv_sina_weibo, R.id.tv_business_cooperation, R.id.tv_wechat_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_equipment_specification:
                // Each protocol case sends ProtocolActivity the same two extras, "title" and
                // "fileName"; only their values differ.
                Intent equipmentIntent = new Intent(AboutActivity.this, ProtocolActivity.class);
                equipmentIntent.putExtra("title", "APP所需设备权限及使用说明");
                equipmentIntent.putExtra("fileName", "protocol/equipment_specification.txt");
                startActivity(equipmentIntent);
                break;
            case R.id.tv_payment_protocol:
                Intent paymentIntent = new Intent(AboutActivity.this, ProtocolActivity.class);
                paymentIntent.putExtra("title", "付费服务及充值规则协议");
                paymentIntent.putExtra("fileName", "protocol/payment_protocol.txt");
                startActivity(paymentIntent);
                break;
            case R.id.tv_use_protocol:
                Intent useIntent = new Intent(AboutActivity.this, ProtocolActivity.class);
                useIntent.putExtra("title", "用户服务协议");
                useIntent.putExtra("fileName", "protocol/use_protocol.txt");
                startActivity(useIntent);
                break;
            case R.id.tv_personal_protocol:
                Intent personalIntent = new Intent(AboutActivity.this, ProtocolActivity.class);
                personalIntent.putExtra("title", "用户隐私政策");
                personalIntent.putExtra("fileName", "protocol/personal_protocol.txt");
                startActivity(personalIntent);
                break;
            case R.id.tv_official_site:
                Uri uri = Uri.parse("http://www.app-site.example/");
                // ACTION_VIEW with an http Uri lets the system pick an app that can show the page.
                Intent intents = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intents);
                break;
            case R.id.tv_sina_weibo:
                // activity is inherited from BaseActivity and serves as the Context that starts
                // the profile intent.
                jumpToWeiboProfileInfo(activity, "1234567890");
                break;
            case R.id.tv_business_cooperation:
                startActivity(new Intent(AboutActivity.this, BusinessCooperationActivity.class));
                break;
        }
    }


    /**
     * Builds a browsable VIEW intent and picks its Uri according to whether the Weibo app is
     * installed. uid is concatenated into the query without encoding.
     */
    public void jumpToWeiboProfileInfo(Context context, String uid) {
        final Intent shareIntent = new Intent(Intent.ACTION_VIEW);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        // open the profile in the Weibo app if present, otherwise in the browser
        if (PackageUtils.isSinaWeiboInstalled(context)) {
            shareIntent.setData(Uri.parse("sinaweibo://userinfo?uid=" + uid));
        } else {
            shareIntent.setData(Uri.parse("http://weibo.cn/qr/userinfo?uid=" + uid));
        }
        // The intent is started from the Context passed in rather than from this activity, so the
        // caller decides which Context launches it.
        context.startActivity(shareIntent);
    }

}
