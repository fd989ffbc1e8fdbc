/*
 * Shows a web page from the intent's "url" extra and intercepts APK downloads made from it. The
 * "type" extra picks one of two partner apps: it controls a title rewrite and where a plain .apk
 * link is saved. Links with the custom download scheme carry URL-encoded JSON naming the APK URL
 * and a file name. That file name is checked to resolve inside the download directory, then the
 * APK is fetched, saved, and handed to the package installer through a FileProvider URI. Other
 * links follow the WebView's default handling.
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privetix.jallevo.R;
import com.privetix.jallevo.module.download.ApkDownloader;
import com.privetix.jallevo.presentation.component.subscaleimageview.MyCustomProgress;
import com.privetix.jallevo.presentation.titlebar.TitleBar;
import com.privetix.recorder.PaiApplication;

import app.core.base.net.http.BytesHttpCallback;
import app.net.okhttp2.OkHttpNetClient;
import app.core.base.util.ToastUtil;
import app.core.base.storage.path.ResponseHandler;
import app.core.base.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告处理
 */

public class AdPendingActivityV2 extends InjectingActivity {

    /**
     * Type values read from the intent; 1 turns on the title rewrite and, like 2, picks a fixed
     * save path for .apk links.
     */
    public static final int TYPE_XING_QIU = 1; // 星球
    public static final int TYPE_LIE_YOU = 2; // 猎游
    private static final String TAG = "AdPendingActivityV2";
    private WebView webView;
    private TitleBar titleBar;
    private MyCustomProgress loadingView;
    /**
     * Stays 0 until handleIntent reads the extra, so neither type branch applies before then.
     */
    private int type;

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);

            String title = s;
            if (!TextUtils.isEmpty(s) && type == TYPE_XING_QIU) { // 星球需求处理
                if (s.contains("心愿")) {
                    title = s.replace("心愿", "星愿");
                }
            }

            titleBar.setTitle(title);

        }
    };
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // apk 下载处理
            if (url.contains("privetix-vw://download/")) { // 自定义拦截
                // 开始下载
                String encodedParam = url.substring(url.indexOf("privetix-vw://download/") + "privetix-vw://download/".length());
                try {
                    JSONObject jsonObject = new JSONObject(URLDecoder.decode(encodedParam));
                    String apkUrl = jsonObject.getString("apkUrl");
                    String fileName = jsonObject.getString("fileName");

                    downloadApk(apkUrl, fileName);

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.error(getApplicationContext(), "下载失败");
                }

                return true; // 消费事件
            } else if (url.endsWith(".apk")) {
                startApkDownload(url);
                return true;
            }

            // Any other URL is left to the default client behaviour.
            return super.shouldOverrideUrlLoading(webView, url);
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


    private void initViews() {
        webView = (WebView) findViewById(R.id.wv_webview);

        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setOnBackCall(new TitleBar.OnBackListener() {
            @Override
            public void onBack() {
                AdPendingActivityV2.this.finish();
            }
        });
        loadingView = (MyCustomProgress) findViewById(R.id.loadingView);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Read before the page load so the title rewrite and the .apk save path already know
            // the type.
            type = intent.getIntExtra("type", 0);
            String url = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // onStateNotSaved only exists on Activity from API 23, hence the version check; it
                // is called before the default back handling runs.
                onStateNotSaved();
            }
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_pending);

        initViews();

        setDefaultWebSettings(webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        handleIntent();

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


    /**
     * Hands a .apk link to ApkDownloader with a fixed save path and app name for each type; for
     * any other type both stay empty.
     */
    private void startApkDownload(String url) {
        ToastUtil.tip(getApplicationContext(), "开始下载");

        ApkDownloader downloader = new ApkDownloader(getApplicationContext());

        String apkPath = "";
        String appName = "";
        if (type == TYPE_XING_QIU) {
            apkPath = "/sdcard/paimaster/download/xingqiu.apk";
            appName = "星球App";

        } else if (type == TYPE_LIE_YOU) {
            apkPath = "/sdcard/paimaster/download/lieyou.apk";
            appName = "猎游App";
        }

        downloader.downloadAndInstallApk(url, apkPath, true,
                appName, null);
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first; the separator is
     * appended so that, for example, "/x/dl2/a.apk" does not count as inside "/x/dl". Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Fetches the whole APK into memory, writes it into the download directory, then opens the
     * package installer on it.
     */
    private void downloadApk(String url, final String fileName) {

        File downloadDir = ResponseHandler.getDownloadDir();
        // A file name such as "../a.apk" resolves outside the download directory and is rejected
        // before any request is made.
        if (TextUtils.isEmpty(fileName) || !isInsideDir(downloadDir, new File(downloadDir, fileName))) {
            ToastUtil.error(getApplicationContext(), "下载失败");
            return;
        }

        ToastUtil.tip(getApplicationContext(), "开始下载");

        // Built from the same directory and name that were just checked.
        final String apkPath = downloadDir.getAbsolutePath() + "/" + fileName;

        new OkHttpNetClient(PaiApplication.getApplication().getApplicationContext()).get(url, new BytesHttpCallback() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {
                FileUtils.saveFile(responseData, new File(apkPath));

                // The installer reads the file through a content URI from this app's
                // "<package>.fileprovider" authority rather than a file path.
                Uri uri = FileProvider.getUriForFile(AdPendingActivityV2.this.context,
                        getPackageName() + ".fileprovider", new File(apkPath));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                // The read grant lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.setDataAndType(uri, "application/vnd.android.package-archive");


                startActivity(intent);
            }

            @Override
            protected void onProgress(int progress) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseData,
                                  Throwable error) {
                ToastUtil.error(getApplicationContext(), "下载失败");
            }
        });
    }
}
