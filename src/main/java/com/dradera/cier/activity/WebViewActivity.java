/*
 * Opens the page given by the "loadUrl" extra under the "title" extra, with JavaScript enabled.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dradera.cier.R;

/**
 * Shows a web page: extras "title" and "loadUrl".
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // Loaded after initView has configured the WebView, so its settings and client apply to
        // the first page.
        webView.loadUrl(getIntent().getStringExtra("loadUrl"));
    }

}
