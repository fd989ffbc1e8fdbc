package com.privetix.jallevo.presentation.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.component.subscaleimageview.MyCustomProgress;
import com.privetix.jallevo.presentation.titlebar.TitleBar;

/**
 * Shows the web page of the extra "url" (e.g. the free-VIP page the host sends) in a WebView;
 * the title bar takes the page's title, and back goes back in the page history first.
 */
public class NewWebViewActivity extends InjectingActivity {

    private WebView webView;
    private TitleBar titleBar;
    private MyCustomProgress loadingView;

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            titleBar.setTitle(title);
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            loadingView.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_pending);
    }

    @Override
    public void onInjectView(View view) {
        webView = (WebView) view.findViewById(R.id.wv_webview);
        loadingView = (MyCustomProgress) view.findViewById(R.id.loadingView);
        titleBar = (TitleBar) view.findViewById(R.id.titleBar);
        titleBar.setOnBackCall(new TitleBar.OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    public void afterInjectView(View view) {
        AdPendingActivity.setDefaultWebSettings(webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
