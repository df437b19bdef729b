/*
 * Uses a WebView as the whole screen. initView turns on JavaScript, keeps link navigation inside
 * the view with a plain WebViewClient, and loads the intent's "url" extra.
 */
package com.bralevio.v2.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the page of the "url" extra. */
public class WebViewActivity extends CommonActivity {
    public WebView webView;

    @Override
    public View createContentView() {
        webView = new WebView(this);
        return webView;
    }

    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
