/*
 * Serves ad requests made from a web page and reports the results back as JavaScript snippets.
 * reqAd fetches a bid for a position id, fires the first ad's exposure against the WebView,
 * serializes that ad to JSON and posts a script calling the page's on_loaded, on_no_ad or on_error
 * callback. handleClick passes a click-event JSON to Bid.handleClick and reports success or
 * failure in the same way. No script runs here. Each one is sent as a message with what 100 to the
 * given Handler, which is WebViewJsBridge.EXEC_JS, the code that handler evaluates in the WebView.
 */
package cn.ellenor.adsdk;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ellenor.os.model.Bid;
import cn.ellenor.os.model.BidResponse;
import cn.ellenor.os.module.NetworkApi;
import cn.ellenor.os.util.AppUtils;
import cn.ellenor.os.util.DeviceUtils;
import cn.ellenor.os.util.JsonMapper;

// Js兼容请求
public class JsAdBridge {

    private final static String TAG = "n";

    /**
     * Builds the JS expression for the page's callback object, stored under the id prefixed with
     * "_". For example, id "7" gives window["_7"]. quote() escapes the key so any id stays a valid
     * string literal.
     */
    private static String callbackRef(String jsCallbackId) {
        return "window[" + JSONObject.quote("_" + jsCallbackId) + "]";
    }

    public static void reqAd(
            final String jsCallbackId, final WebView webView,
            final Context context, final Handler handler,
            final String posId, final String secret
    ) {
        NetworkApi.requestInBackground(context, posId, new NetworkApi.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Only the first ad item is used, both for the exposure report and for the payload
                // sent to the page.
                BidResponse bidResponse = (BidResponse) result;
                List<AdInfo> adItems = bidResponse.getAdItems();
                AdInfo adItem = null;
                if (adItems != null && adItems.size() > 0)
                    adItem = adItems.get(0);
                if (adItem != null) {
                    // 曝光请求推送
                    List<? extends AdInfo> adInfos = bidResponse.getAdItems();
                    if (adInfos != null && adInfos.size() > 0) {
                        adInfos.get(0).onExposured(webView);
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", jsCallbackId);
                        jsonObject.put("pid", posId);
                        // Touch coordinates are sent as -1 in the payload.
                        jsonObject.put("downX", -1);
                        jsonObject.put("downY", -1);
                        jsonObject.put("upX", -1);
                        jsonObject.put("upY", -1);
                        JSONArray cmUrlArray = new JSONArray();

                        String[] cmUrls = adItem.getCmurl();
                        // A null or empty cmurl array still yields an empty JSON array, so the
                        // page always gets the key.
                        if (cmUrls != null && cmUrls.length > 0) {
                            for (int i = 0; i < cmUrls.length; i++) {
                                cmUrlArray.put(cmUrls[i]);
                            }
                        }
                        jsonObject.put("cmurl", cmUrlArray);
                        jsonObject.put("aurl", DeviceUtils.toJsonArray(adItem.getAurl()));
                        jsonObject.put("curl", adItem.getcUrl());
                        jsonObject.put("h", adItem.getH());
                        jsonObject.put("w", adItem.getW());
                        jsonObject.put("stype", adItem.getStype());
                        jsonObject.put("text", adItem.getText());
                        jsonObject.put("title", adItem.getTitle());
                        // The whole bid response is also attached as JSON under "br". If any put
                        // fails, the exception is logged and the partly filled object is still
                        // delivered to on_loaded.
                        jsonObject.put("br", JsonMapper.toJson(bidResponse));
                    } catch (Exception e) {
                        AppUtils.logException(e, 100);
                    }
                    handler.obtainMessage(
                            100,
                            String.format("var cb=%s.on_loaded; if(cb) cb(%s);", callbackRef(jsCallbackId), jsonObject.toString())
                    ).sendToTarget();
                } else {
                    handler.obtainMessage(
                            100,
                            String.format("var cb=%s.on_no_ad; if(cb)cb()", callbackRef(jsCallbackId))
                    ).sendToTarget();
                }
            }

            @Override
            public void onError(int errorCode) {
                // The numeric error code is formatted straight into the script as the callback's
                // argument.
                handler.obtainMessage(
                        100,
                        String.format("var cb=%s.on_error; if(cb)cb(%d)", callbackRef(jsCallbackId), errorCode)
                ).sendToTarget();
            }
        }, 0L, secret);
    }

    /**
     * The callback's scripts name handle_click_success and handle_click_fail on the page's
     * callback object.
     */
    public static void handleClick(final String jsCallbackId, String eventdataJson, final Handler handler) {
        NetworkApi.ResultCallback callback = new NetworkApi.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handler.obtainMessage(
                        100,
                        String.format("var cb=%s.handle_click_success; if(cb) cb();", callbackRef(jsCallbackId))
                ).sendToTarget();
            }

            @Override
            public void onError(int errorCode) {
                handler.obtainMessage(
                        100,
                        String.format("var cb=%s.handle_click_fail; if(cb) cb(%d)", callbackRef(jsCallbackId), errorCode)
                ).sendToTarget();
            }
        };
        // Invalid event JSON, or any exception thrown by Bid.handleClick, is reported to the page
        // as error 1001 through the same fail callback.
        try {
            Bid.handleClick(new JSONObject(eventdataJson), callback);
        } catch (Exception e) {
            callback.onError(1001);
        }
    }

}
