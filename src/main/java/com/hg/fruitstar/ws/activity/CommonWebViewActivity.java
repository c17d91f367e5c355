/*
 * Displays a web page in a ProgressWebView, taking the address from the launching intent's "url"
 * extra, under an empty title bar; links followed inside the page keep loading in this same view.
 */
package com.hg.fruitstar.ws.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrilix.core.view.ProgressWebView;
import com.hg.fruitstar.ws.R;

public class CommonWebViewActivity extends YBaseActivity {
    private static final String TAG = CommonWebViewActivity.class.getSimpleName();

    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        initView();
    }

    private void initView() {
        initTitleBar("");
        String url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.id_webview);
        webView.loadUrl(url);
        // Loading the new address here and returning true keeps each followed link in this WebView
        // instead of letting the system hand it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//在当前的webview中跳转到新的url
                return true;
            }
        });
    }
}
