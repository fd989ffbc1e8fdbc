/*
 * Callbacks a web view wrapper reports: page start, finish and error, title, finished back
 * navigation, login and register overrides, URL overrides, and fullscreen video changes.
 */
package app.webview;

public interface WebViewListener {

    void onStarted(String url);

    void onFinish(String url);

    void onError(int errorCode, String description, String failingUrl);

    void onLoginOveride();

    void onRegisterOveride();

    String shouldOverrideUrlLoading(String url);

    void onReceivedTitle(String title);

    void onGobackFinished();

    void onVideoFull();
    void onVideoExitFull();
}
