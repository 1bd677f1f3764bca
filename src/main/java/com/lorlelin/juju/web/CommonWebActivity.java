/*
 * The title and URL travel as intent extras, read in initData; initView prepares the WebView and
 * loadData loads the URL into it, while back presses walk the page history and onDestroy frees the
 * view.
 */
package com.lorlelin.juju.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;

import app.cookie.WebViewConfig;

/**
 * Web page screen: the page of the "url" extra under a title bar with the "title" extra; without a
 * title the bar shows the page's own title. Links open in the same view, and back goes back
 * through the pages before it closes the screen.
 */
public class CommonWebActivity extends BaseXActivity {

    private WebView webView;
    private String title;
    private String url;

    /**
     * Passes an empty title, which TextUtils.isEmpty treats as missing, so the bar follows the
     * page's own title.
     */
    public static void start(Context context, String url) {
        start(context, "", url);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String title, String url) {
        start(context, title, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setTitle(title);
    }

    @Override
    protected void initView() {
        super.initView();
        webView = findViewById(R.id.common_web_view);
        WebViewConfig.setup(webView);
        // A plain WebViewClient makes the WebView load followed links itself instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Each page title is applied only when no title extra was given, so a passed title
                // is never replaced.
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history; only with no earlier page left does the
        // screen close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, releasing it together with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
