/*
 * Shows an ad page in a WebView, or hands a deep link to another app, depending on the launching
 * intent's extras. The URL is taken only when the source action is one of the known ad or
 * notification actions. For ad type 4, a deep link that an installed activity can handle is
 * started and this screen closes without loading the page. Otherwise the page loads in the
 * WebView, with a spinner shown while pages load, and the back key walks the page history before
 * leaving.
 */
package com.privetix.jallevo.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.component.subscaleimageview.MyCustomProgress;
import com.privetix.jallevo.presentation.titlebar.TitleBar;

/**
 * 广告处理
 */

public class AdPendingActivity extends Activity {

    private static final String TAG = AdPendingActivity.class.getSimpleName();
    private WebView webView;

    private TitleBar titleBar;
    private MyCustomProgress loadingView;

    /**
     * Every navigation is loaded back into the same WebView, so links never leave for an outside
     * browser; the spinner is shown on page start and hidden on page finish.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            loadingView.setVisibility(View.GONE);
        }
    };

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String url = null;

            String adAction = intent.getStringExtra("extra_src_action");

            // The six ad actions and the notification action all read the same extra; any other
            // action, or none, leaves url null and nothing is loaded.
            if (!TextUtils.isEmpty(adAction) && (adAction.equals("action.ad.default") ||
                    adAction.equals("action.ad.js") || adAction.equals("action.ad.banner") ||
                    adAction.equals("action.ad.interstitial") || adAction.equals("action.ad.native") ||
                    adAction.equals("action.ad.splash"))) {
                Log.d(TAG, "ACTION==" + adAction);
                url = intent.getStringExtra("extra_ad_url");
            } else if (!TextUtils.isEmpty(adAction) && adAction.equals("action.ad.notification")) {
                url = intent.getStringExtra("extra_ad_url");
            }


            // Cleared only after a deep link has started, so the page load below is skipped
            // exactly when another app has taken over.
            boolean isValidUrl = true;
            int adType = intent.getIntExtra("extra_ad_type", 0);
            // Type 4 means deep link: the link is wrapped in an ACTION_VIEW intent and started
            // only if resolveActivity finds a default handler.
            if (adType == 4) {
                String deepLink = intent.getStringExtra("extra_ad_deep_link");
                Intent deepIntent = new Intent();
                deepIntent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(deepLink);
                deepIntent.setData(content_url);
                // NEW_TASK lets the target app open in its own task, since this activity finishes
                // right after starting it.
                deepIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                final PackageManager packageManager = getPackageManager();
                if (packageManager.resolveActivity(deepIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    // 可以处理深度链接时不再加载网页
                    try {
                        startActivity(deepIntent);
                        isValidUrl = false;
                        finish();

                    } catch (Exception e) {
                        Log.w(TAG, "deep link start failed", e);
                    }
                }
            }


            if (isValidUrl && !TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Turns on JavaScript, DOM storage, database and app cache, file and content access, and zoom,
     * and turns off geolocation and the horizontal scrollbar.
     */
    public static void setDefaultWebSettings(WebView webView) {

        WebSettings webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setAllowContentAccess(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);

        webView.requestFocus();
        webView.setLongClickable(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDrawingCacheEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_pending);

        // Views must be found before the settings and clients are applied to webView.
        initViews();

        setDefaultWebSettings(webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);
        // Runs last so the first page load already goes through webViewClient and shows the
        // spinner.
        handleIntent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clients are detached and loading stopped before destroy; setting the field to null makes
        // the null check in onBackPressed skip the destroyed view.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.wv_webview);

        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("视频剪辑");
        titleBar.setOnBackCall(new TitleBar.OnBackListener() {
            @Override
            public void onBack() {
                AdPendingActivity.this.finish();
            }
        });
        loadingView = (MyCustomProgress) findViewById(R.id.loadingView);
    }

}
