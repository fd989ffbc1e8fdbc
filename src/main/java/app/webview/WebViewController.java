/*
 * Contract for a wrapper around an Android WebView covering navigation and history, JavaScript
 * bridging and injection, user agent edits, fullscreen video and failure views, and stored login
 * and register URLs. Page events are reported to the WebViewListener passed to setListener.
 */
package app.webview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public interface WebViewController {
    WebView getWebView();

    void destroy();

    Drawable getBackground();

    void clearHistory();

    void setVideoViewGroup(ViewGroup videoViewGroup);

    void setBackgroundColor(int color);

    void addJavascriptInterface(Object javascriptInterfaceObject,
                                String interfaceName);

    void goBack();

    void refresh();

    void setListener(WebViewListener listener);

    void goURL(String url);

    void setFaileView(View faileView);

    String getTitle();

    void loadJS(String js);

    void exitFullScreen();

    String getLoginURL();

    void setLoginURL(String url);

    String getUserAgent();

    void appendUserAgent(String str);

    String getURL();

    String getRegisterURL();

    void setRegisterURL(String url);
}
