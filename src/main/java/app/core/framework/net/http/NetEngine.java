package app.core.framework.net.http;

import java.util.List;
import java.util.Map;

import app.core.base.net.http.RequestParams;
import okhttp3.Cookie;

/**
 * The engine under an HttpClient2: requests, cookies, cache and timeouts (milliseconds).
 */
public interface NetEngine {
    RequestParams createParams();

    RequestParams createParams(Map<String, Object> params);

    RequestHandle get(String url, ResponseCallback callback);

    RequestHandle get(String url, RequestParams params, ResponseCallback callback);

    RequestHandle get(String url, List<Header2> headers, RequestParams params, ResponseCallback callback);

    RequestHandle getSync(String url, ResponseCallback callback);

    RequestHandle getSync(String url, RequestParams params, ResponseCallback callback);

    RequestHandle getSync(String url, List<Header2> headers, RequestParams params, ResponseCallback callback);

    RequestHandle post(String url, ResponseCallback callback);

    RequestHandle post(String url, RequestParams params, ResponseCallback callback);

    RequestHandle post(String url, List<Header2> headers, RequestParams params, ResponseCallback callback);

    RequestHandle postSync(String url, ResponseCallback callback);

    RequestHandle postSync(String url, RequestParams params, ResponseCallback callback);

    RequestHandle postSync(String url, List<Header2> headers, RequestParams params, ResponseCallback callback);

    List<Cookie> getCookies();

    void addCookies(List<Cookie> cookies);

    void clearCookie();

    void setCookieStore(CookieStore cookieStore);

    void setCache(HttpCache cache);

    void setConnectTimeout(long timeout);

    void setReadTimeout(long timeout);

    void setWriteTimeout(long timeout);

    void setUserAgent(String userAgent);

    NetEngine clone();
}
