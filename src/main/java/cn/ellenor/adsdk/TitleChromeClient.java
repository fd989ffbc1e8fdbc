/*
 * WebChromeClient that passes each non-empty page title the WebView reports on to a TitleListener.
 * Window creation and JS alerts keep the default WebChromeClient behaviour.
 */
package cn.ellenor.adsdk;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// 将网页标题回调给监听者
public class TitleChromeClient extends WebChromeClient {
    private TitleListener listener;
    public static final int MAX_TITLE_LENGTH = 50;

    public TitleChromeClient(TitleListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // The listener is optional, and null or empty titles are dropped. Super runs first so the
        // default title handling is kept.
        if (listener != null && !TextUtils.isEmpty(title)) {
            listener.onReceiverTitle(title);
        }
    }

    public interface TitleListener {
        void onReceiverTitle(String title);
    }

}
