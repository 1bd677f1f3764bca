/*
 * Shows an HTML fragment in a WebView and opens an image popup when an image is tapped. setUrl
 * wraps the given markup in a page with a script and a style, loads it, and once the page finishes
 * it runs the script, which gives every img element a click handler. A tap sends the page to the
 * jpfimagepreview: prefix plus the image src, and the WebViewClient catches that navigation and
 * opens ImageFdPop with the bare src.
 */
package com.lorlelin.juju.module.goods.fragment;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;

public class GDelHtmlView extends BaseXViewGroup {
    WebView webView;
    @Override
    protected int getLayoutId() {
        return R.layout.view_html_view;
    }

    public GDelHtmlView(Context context) {
        super(context);
    }

    public GDelHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();


        webView = findViewById(R.id.view_web);
        // 设置webview是否支持Javascript
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed for the image-click script that setUrl injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);
    }

    /**
     * Despite its name, the argument is HTML body markup, not an address; it is put inside <body>
     * as is.
     */
    public void setUrl(String url) {


        // The function only binds images present when it runs, which is why onPageFinished calls
        // it.
        String javaScript = "function registerImageClickAction(){" +
                " var imgs=document.getElementsByTagName('img');" +
                " var length=imgs.length;" +
                " for(var i=0;i<length;i++){" +
                " var img=imgs[i];" +
                " img.onclick=function(){" +
                " window.location.href='jpfimagepreview:'+this.src}" +
                " }" +
                " }" +
                "";

        javaScript = "<script>" + javaScript + "</script>";

        // Forces images to the view's width so that wide pictures do not overflow the single
        // column.
        String css = "<style>" +
                "img{width:100% !important;height:auto}" +
                "body {font-size:14px;color:666666;padding: 0pt 10px}" +
                "</style>";
        url = "<html><head>" + javaScript + css + "</head><body>" + url + "</body></html>";

        // A null base URL makes the page load as about:blank, so relative links in the markup have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("registerImageClickAction()", null);
            }
            //拦截点击事件
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在这个方法里可以对所有链接进行拦截,自己加逻辑
                if(url.contains("jpfimagepreview")) {
                    // Removes the prefix, leaving the image src the script appended.
                    new ImageFdPop(getContext(), url.replace("jpfimagepreview:", "")).show();
                    return true;
                }
                // Every other URL is also consumed, so taps on ordinary links never leave the
                // loaded page.
                return true;
            }

        });
    }

}
