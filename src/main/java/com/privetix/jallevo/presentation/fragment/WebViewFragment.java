package com.privetix.jallevo.presentation.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.AdPendingActivity;
import com.privetix.jallevo.presentation.activity.WebViewActivity;
import com.privetix.jallevo.presentation.component.subscaleimageview.MyCustomProgress;
import com.privetix.paidashicore.bean.UserInfo;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;

/**
 * A web page (argument "url") in a WebView: http and https links open in place, other links go to
 * the app that handles them; the page's title goes to the WebViewActivity it is in.
 */
public class WebViewFragment extends InjectingFragment {

    private static final String ARG_URL = "url";

    UserInfo account;
    HttpClient2 httpClient;
    RequestParamsFactory requestParamsFactory;

    private WebView webView;
    private MyCustomProgress loadingView;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (getActivity() instanceof WebViewActivity) {
                ((WebViewActivity) getActivity()).onPageTitle(title);
            }
        }
    };

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No app takes this link; the page stays.
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onInject(Object componentAware) {
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(R.layout.fragment_web_view, inflater, container, savedInstanceState);
    }

    @Override
    public void onInjectView(View containerView) {
        webView = (WebView) containerView.findViewById(R.id.wv_webview);
        loadingView = (MyCustomProgress) containerView.findViewById(R.id.loadingView);
    }

    @Override
    public void afterInjectView(View containerView) {
        AdPendingActivity.setDefaultWebSettings(webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Goes one page back; false when the page has no history.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
