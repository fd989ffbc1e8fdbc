package cn.ellenor.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ellenor.os.util.Logger2;

/**
 * 拦截非http链接,交由外部应用打开
 * 实现方式：页面开始加载时，调用新的intent打开
 */
public class ExternalLinkWebViewClient extends WebViewClient {
    private Activity activity;

    public ExternalLinkWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * 页面开始加载时，非http、https及本地asset的链接以ACTION_VIEW打开
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        String lowerUrl = url.toLowerCase();
        if (!(lowerUrl.startsWith("http") || lowerUrl.startsWith("https") || lowerUrl.startsWith("file:///android_asset"))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger2.error((Object) ("error: " + e.getMessage()));
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
