/*
 * Exposes the HttpClient2 interface by forwarding each request, params and cookie call to a single
 * OkHttpEngine built from the given context, so with a non-null context cookies persist in
 * SharedPreferences. All the timeout setters here change only the engine's connect timeout, and
 * each one rebuilds the engine's OkHttp client. The read and write timeouts stay at the engine
 * builder's 10-second default.
 */
package app.net.okhttp2;

import android.content.Context;

import java.util.List;
import java.util.Map;

import app.core.framework.net.http.Header2;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.net.http.RequestHandle;
import app.core.framework.net.http.ResponseCallback;
import okhttp3.Cookie;

public class OkHttpNetClient implements HttpClient2 {
    private OkHttpEngine engine;

    /**
     * Applied in the constructor as a 10,000 ms connect timeout.
     */
    private int defaultTimeout = 10000;
    private int responseTimeout = 10000;
    public OkHttpNetClient(Context context) {
        engine = new OkHttpEngine.Builder().context(context).build();
        // Applies the same 10-second connect timeout the builder already set, which rebuilds the
        // engine's client once.
        setDefaultTimeout();
    }

    @Override
    public void addCookies(List<Cookie> cookies) {
        engine.addCookies(cookies);
    }

    @Override
    public void clearCookies() {
        engine.clearCookie();
    }

    @Override
    public app.core.base.net.http.RequestParams createParams() {
        return engine.createParams();
    }

    @Override
    public app.core.base.net.http.RequestParams createParams(Map<String, Object> params) {
        return engine.createParams(params);
    }

    @Override
    public RequestHandle get(String url, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return engine.get(url, params, callback);
    }

    @Override
    public RequestHandle get(String url, ResponseCallback callback) {
        return engine.get(url, callback);
    }

    @Override
    public List<Cookie> getCookies() {
        return engine.getCookies();
    }

    @Override
    public RequestHandle getSync(String url, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return engine.getSync(url, params, callback);
    }

    @Override
    public RequestHandle getSync(String url, ResponseCallback callback) {
        return engine.getSync(url, callback);
    }

    @Override
    public RequestHandle post(String url, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return engine.post(url, params, callback);
    }

    @Override
    public RequestHandle post(String url, ResponseCallback callback) {
        return engine.post(url, callback);
    }

    @Override
    public RequestHandle postSync(String url, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return engine.postSync(url, params, callback);
    }

    @Override
    public RequestHandle postSync(String url, ResponseCallback callback) {
        return engine.postSync(url, callback);
    }

    /**
     * Takes milliseconds; each call replaces the engine's OkHttp client, so calls already created
     * keep the old timeout.
     */
    public void setConnectTimeout(int timeout) {
        engine.setConnectTimeout(timeout);
    }

    /**
     * Changes the URL under which addCookies and getCookies act; cookies already saved are not
     * moved.
     */
    public void setCookieUrl(String url) {
        engine.setCookieUrl(url);
    }

    public void setDefaultTimeout() {
        setTimeout(defaultTimeout);
    }

    /**
     * Sets the connect timeout, exactly as setTimeout does; the read timeout is left as it was.
     */
    public void setResponseTimeout(int timeout) {
        setConnectTimeout(timeout);
    }

    @Override
    public void setTimeout(int timeout) {
        setConnectTimeout(timeout);
    }

    @Override
    public void setUserAgent(String agent) {
        engine.setUserAgent(agent);
    }

    /**
     * These header-taking overloads let callers add Header2 values and, by sending a cache-control
     * header, avoid the engine's forced network fetch.
     */
    @Override
    public RequestHandle get(String url, List<Header2> headers, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return engine.get(url, headers, params, callback);
    }

    @Override
    public RequestHandle getSync(String url, List<Header2> headers, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return engine.getSync(url, headers, params, callback);
    }

    @Override
    public RequestHandle post(String url, List<Header2> headers, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return engine.post(url, headers, params, callback);
    }

    @Override
    public RequestHandle postSync(String url, List<Header2> headers, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return engine.postSync(url, headers, params, callback);
    }
}
