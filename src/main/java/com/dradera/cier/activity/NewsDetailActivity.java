/*
 * Shows one news article. initView reads the title and id from the launching Intent, sets the
 * title and configures the WebView, and initData fetches the article. The request posts its reply
 * to the handler with code 57. The handler hides the progress dialog and parses the JSON with
 * gson, and when errorcode is 200 it loads the returned HTML content into the WebView. Tapping the
 * back view finishes the activity.
 */
package com.dradera.cier.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.NewsDetailData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.widget.DialogProgressHelper;

public class NewsDetailActivity extends BaseActivity {

    TextView titleBar;
    WebView webView;
    private String newsTitle;
    private String newsId;

    @Override
    protected void initView() {
        newsTitle = getIntent().getStringExtra("newsTitle");
        newsId = getIntent().getStringExtra("newsId");
        titleBar.setText(newsTitle);
        initWebViewSettings(webView);
    }

    @Override
    protected void initData() {
        requestAnchorNews();
    }

    private void initWebViewSettings(WebView mWebView) {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 设置能够解析Javascript
        webSetting.setDatabaseEnabled(true);

        // getDir creates the private directory if it is absent, and the WebView keeps its database
        // storage there.
        String dir = activity.getDir("cache", Context.MODE_PRIVATE).getPath();

        webSetting.setDatabasePath(dir);
        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置自适应屏幕，两者合用
        webSetting.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webSetting.setSupportZoom(true);
        //设置此属性，可任意比例缩放
        webSetting.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSetting.setDisplayZoomControls(false);
        webSetting.setAppCacheEnabled(true);
        //其他细节操作
        mWebView.requestFocus();
    }

    /**
     * The progress dialog shown here is dismissed by the handler on every message, whatever its
     * code.
     */
    private void requestAnchorNews() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // newsId is appended to the path. If the Intent carried no newsId extra, the value is null
        // and string concatenation yields the text null.
        HttpManager.executeHttpGetRequest(handler, "https://wx.appserver.example/api/fmapp_news_info/" + newsId, 57);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 57:
                    NewsDetailData newsDetailData = gson.fromJson(response, NewsDetailData.class);
                    // Any other errorcode is dropped without a message, so the dialog is gone and
                    // the page stays blank.
                    if (newsDetailData.errorcode == 200) {
                        // webView can be null after the binder's unbind has cleared it, so a late
                        // reply is ignored.
                        if (webView != null) {
                            // With a null base URL, relative URLs inside content resolve against
                            // about:blank rather than any server.
                            webView.loadDataWithBaseURL(null, newsDetailData.results
                                    .content, "text/html", "utf-8", null);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail_layout;
    }

    /**
     * Only the back view is wired to this method, so any other id falls through to default.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
