package base.http.cookie;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.framework.module.network.HttpClient2;
import okhttp3.Cookie;

/**
 * Moves a site's cookies between the WebView cookie store and the HTTP client.
 */
public final class CookieSyncUtils {
    private CookieSyncUtils() {
    }

    /**
     * The WebView's cookies for url, as cookies of the given domain and path.
     */
    public static List<Cookie> getCookiesFromWebview(Context context, String url, String domain, String path) {
        List<Cookie> cookies = new ArrayList<>();
        String header = android.webkit.CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(header)) {
            return cookies;
        }
        for (String pair : header.split(";")) {
            int eq = pair.indexOf('=');
            String name = (eq < 0 ? pair : pair.substring(0, eq)).trim();
            if (name.isEmpty()) {
                continue;
            }
            String value = eq < 0 ? "" : pair.substring(eq + 1).trim();
            cookies.add(new Cookie.Builder().name(name).value(value).domain(domain).path(path).build());
        }
        return cookies;
    }

    public static void setCookiesToHttpClient(HttpClient2 client, List<Cookie> cookies) {
        client.addCookies(cookies);
    }

    public static void setCookiesToWebview(Context context, String url, List<Cookie> cookies) {
        if (cookies == null) {
            return;
        }
        android.webkit.CookieManager manager = android.webkit.CookieManager.getInstance();
        for (Cookie cookie : cookies) {
            manager.setCookie(url, cookie.toString());
        }
        manager.flush();
    }

    /**
     * Expires every WebView cookie of url under the given domain and path.
     */
    public static void clearWebViewCookies(Context context, String url, String domain, String path) {
        android.webkit.CookieManager manager = android.webkit.CookieManager.getInstance();
        for (Cookie cookie : getCookiesFromWebview(context, url, domain, path)) {
            manager.setCookie(url, cookie.name() + "=; Max-Age=0; Domain=" + domain + "; Path=" + path);
        }
        manager.flush();
    }
}
