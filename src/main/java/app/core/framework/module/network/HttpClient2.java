package app.core.framework.module.network;

import java.util.List;
import java.util.Map;

import app.core.base.net.http.RequestParams;
import app.core.framework.net.http.Header2;
import app.core.framework.net.http.RequestHandle;
import app.core.framework.net.http.ResponseCallback;
import okhttp3.Cookie;

/**
 * The app's HTTP client. Params must come from this client's createParams (each implementation
 * reads only its own kind). Implemented by app.net.okhttp.OkHttpClientImpl (the one the global
 * graph provides) and app.net.okhttp2.OkHttpNetClient.
 */
public interface HttpClient2 {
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

    void clearCookies();

    void setUserAgent(String userAgent);

    /**
     * Connect timeout in milliseconds.
     */
    void setTimeout(int timeout);
}
