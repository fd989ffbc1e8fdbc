/*
 * Exposes this object to a WebView's JavaScript under a configurable name, so that ad pages can
 * load ads, report clicks, open ad URLs, generate uuids and log. Calls from JS arrive on a WebView
 * background thread, so results are never evaluated there. They are posted as EXEC_JS messages to
 * a Handler bound to the constructing thread, and the Handler runs each script in the WebView
 * inside a try/catch that reports errors back through this object's log method. One second after
 * construction, the Handler also calls the page's ADMax.onInitiated if the page defines it.
 */
package cn.ellenor.adsdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import cn.ellenor.os.util.DeviceUtils;
import cn.ellenor.os.util.Logger2;

// 网页内js脚本以JavascriptInterface方式兼容
public class WebViewJsBridge extends AdBase {
    private final String TAG = WebViewJsBridge.class.getSimpleName();
    public static final int EXEC_JS = 100;
    /**
     * Static, so the setting applies to every bridge instance in the process and is read each time
     * url() opens a page.
     */
    public static boolean broadCastAdLoad;//为true时，打开广告页时附带extra_ad_load_bc标记
    protected Handler handler;
    protected WebView webView;
    private String jsObjectName;
    private PendingIntent clickPendingIntent;
    private Context context;

    public WebViewJsBridge(WebView webView) {
        this(webView, null, null);
    }

    public WebViewJsBridge(WebView webView, String jsObjectName) {
        this(webView, null, jsObjectName);
    }

    public WebViewJsBridge(WebView webView, PendingIntent PendingIntent) {
        this(webView, PendingIntent, null);
    }

    /**
     * The default JS name is "u_$". The same name is used inside every error wrapper, so caught
     * script errors call back into this object's log().
     */
    public WebViewJsBridge(final WebView webView, PendingIntent clickPendingIntent, String jsObjectName) {

        if (jsObjectName != null) {
            this.jsObjectName = jsObjectName;
        } else
            this.jsObjectName = "u_$";

        this.context = webView.getContext();
        this.webView = webView;
        this.webView.addJavascriptInterface(this, this.jsObjectName);
        this.clickPendingIntent = clickPendingIntent;
        // new Handler() binds to the current thread's Looper, so the constructor must run on a
        // thread that has one, normally the UI thread that owns the WebView.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case EXEC_JS: {
                        final String js = (String) msg.obj;
                        if (!TextUtils.isEmpty(js)) {
                            // Above API 19 the script is run with evaluateJavascript and its
                            // result is passed to an empty handler. At API 19 and below it is run
                            // as a javascript: URL instead.
                            if (Build.VERSION.SDK_INT > 19)
                                webView.evaluateJavascript(
                                        String.format("try{%s}catch(e_){%s.log(\"execjs:\"+e_.toString());}", js, WebViewJsBridge.this.jsObjectName),
                                        new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                                handleResult(value);
                                            }

                                            public void handleResult(String value) {

                                            }
                                        }
                                );
                            else
                                webView.loadUrl(String.format("javascript: try{%s}catch(e_){%s.log(\"execjs:\"+e_.toString());}", js, WebViewJsBridge.this.jsObjectName));
                        }
                        break;
                    }
                }
            }
        };
        scheduleInitCallback(1000);
    }


    // 向js环境中，调用初始化完毕回调
    private void scheduleInitCallback(long delayed) {
        // The script checks that ADMax and its onInitiated exist, so a page without them gets no
        // error.
        handler.sendMessageDelayed(
                handler.obtainMessage(
                        EXEC_JS,
                        "if(typeof ADMax != 'undefined' && typeof ADMax.onInitiated!='undefined' ){ADMax.onInitiated();}"
                ),
                delayed);
    }

    @Override
    @JavascriptInterface
    public void setSecret(String secret) {
        // Stores the secret in the inherited field, which later loadAd calls pass on to the ad
        // request.
        this.secret = secret;
    }

    @JavascriptInterface

    public boolean ready() {
        return hasPermission(context);
    }


    @JavascriptInterface
    public void loadAd(final String jsCallbackId, final String posId) {
        // Without permission, the page's on_error callback is invoked with code 2005 and no
        // network request is made.
        if (hasPermission(context)) {
            Logger2.debug(String.format(">>> js api loadAd called: id: %s, pid:%s", jsCallbackId, posId));
            JsAdBridge.reqAd(jsCallbackId, webView, context, handler, posId, secret);
        } else {
            handler.obtainMessage(
                    EXEC_JS,
                    String.format("var cb=window[%s].on_error; if(cb)cb(%d)", JSONObject.quote("_" + jsCallbackId), 2005)
            ).sendToTarget();
        }
    }

    @JavascriptInterface
    public void handleClick(String jsCallbackId, String eventdataJson) {
        Logger2.debug(">>> js api reportDownloadStatus called...");
        JsAdBridge.handleClick(jsCallbackId, eventdataJson, handler);
    }

    @JavascriptInterface
    public String uuid() {
        return DeviceUtils.generateUuid();
    }

    @JavascriptInterface
    public void url(String url) {
        // When runMod is 2 or 3, the URL is only broadcast as action.ad.js, limited to this app's
        // package, and no activity is started.
        if (BuildConfig.runMod == 2 || BuildConfig.runMod == 3) {
            Logger2.debug("sendBroadcast url:" + url);
            Intent intent = new Intent("action.ad.js");
            intent.putExtra("extra_ad_url", url);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            return;
        }

        Intent intent = new Intent(this.context, AppActivity.class);
        // NEW_TASK is required because the context may not be an Activity. The optional ad-load
        // flag and click PendingIntent travel as extras to AppActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("action.ad.js");
        intent.putExtra("extra_ad_url", url);
        if (broadCastAdLoad) {
            intent.putExtra("extra_ad_load_bc", true);
        }
        if (clickPendingIntent != null) {
            intent.putExtra("notification_pending_intent", clickPendingIntent);
        }
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void log(String str) {
        // The target of the JS error wrappers built in the constructor, as well as any direct log
        // calls from the page.
        Logger2.debug("_js", str);
    }

}
