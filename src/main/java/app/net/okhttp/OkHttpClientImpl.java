/*
 * Adapts OkHttp to the HttpClient2 interface: a Builder collects timeouts, cache, cookie jar,
 * interceptor settings and extra headers, and the constructor turns them into one OkHttpClient.
 * Every get and post builds a Request from OkHttpParams plus headers from buildHeaders, then
 * either enqueues it or runs it on the calling thread. Both paths end in handleResponse, which
 * drives the ResponseCallback through content length, progress, success or failure, and finish.
 * Each setter rebuilds the OkHttpClient from the current one and reruns initApAgent, so calls
 * created earlier keep the old settings. Cookies are read and written through the client's
 * CookieJar, using cookieUrl when no URL is given.
 */
package app.net.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.agent.ApAgent;
import app.core.framework.net.http.CookieStore;
import app.core.framework.net.http.HttpCache;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.net.http.Header2;
import app.net.http.client.HttpInterceptorConfig;
import app.net.http.client.NetHeaderProvider;
import app.core.framework.net.http.RequestHandle;
import app.core.base.net.http.RequestParams;
import app.core.framework.net.http.ResponseCallback;
import app.net.okhttp2.ArgumentChecks;
import app.net.okhttp2.RequestTask;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientImpl implements HttpClient2 {
    /**
     * Chunk size for reading response bodies; also the total reported to onContentLength when the
     * body does not give a positive length.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Live OkHttp client; every setter that changes client settings replaces it with a newly built
     * one rather than changing it.
     */
    private OkHttpClient client;
    /**
     * All three timeouts are in milliseconds, as they are passed to OkHttp with
     * TimeUnit.MILLISECONDS.
     */
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    /**
     * OkHttp response cache; null means the client is built without one.
     */
    private Cache cache;
    private CookieStore cookieStore;
    private CookieJar cookieJar;
    private Context context;
    private HttpInterceptorConfig interceptor;
    /**
     * URL whose cookies getCookies() loads and under which addCookies() saves new ones.
     */
    private String cookieUrl;
    /**
     * Supplier of headers added to every request after the caller's own headers.
     */
    private NetHeaderProvider netHeaders;
    /**
     * Not part of Builder; set only through setUserAgent and sent only when non-empty.
     */
    private String userAgent;

    /**
     * Mutable settings holder; build() hands it to the private constructor, which copies each
     * field once, so later changes to the Builder do not reach the built client.
     */
    public static final class Builder {
        /**
         * Each timeout defaults to 10000 ms, that is ten seconds.
         */
        long connectTimeout = 10000L;
        long readTimeout = 10000L;
        long writeTimeout = 10000L;
        Cache cache;
        CookieStore cookieStore;
        CookieJar cookieJar;
        Context context;
        HttpInterceptorConfig interceptor;
        /**
         * Used by getCookies and addCookies on the built client unless setCookieUrl replaces it.
         */
        String cookieUrl = "http://portal.example";
        NetHeaderProvider netHeaders;

        public Builder() {
        }

        public OkHttpClientImpl build() {
            return new OkHttpClientImpl(this);
        }

        /**
         * Only a CacheWrapper that yields a non-null Cache changes the setting; any other
         * HttpCache, or null, leaves the earlier cache in place.
         */
        public Builder cache(HttpCache httpCache) {
            Cache wrapper = null;
            if (httpCache instanceof CacheWrapper) {
                wrapper = ((CacheWrapper) httpCache).getCacheWrap();
            }
            if (wrapper != null) {
                this.cache = wrapper;
            }
            return this;
        }

        public Builder connectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Despite the parameter name, this sets the CookieJar handed to OkHttp; the cookieStore
         * field is left as it was.
         */
        public Builder cookieStore(CookieJar cookieStore) {
            this.cookieJar = cookieStore;
            return this;
        }

        public Builder readTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setCookieUrl(String url) {
            this.cookieUrl = url;
            return this;
        }

        public Builder setInterceptor(HttpInterceptorConfig interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setNetHeaders(NetHeaderProvider netHeaders) {
            this.netHeaders = netHeaders;
            return this;
        }

        public Builder writeTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        /**
         * Copies timeouts, cookie settings, context, interceptor and cookie URL from an existing
         * client; cache and netHeaders are not copied here, and clone() sets them itself.
         */
        Builder(OkHttpClientImpl httpClient) {
            this.connectTimeout = httpClient.connectTimeout;
            this.readTimeout = httpClient.readTimeout;
            this.writeTimeout = httpClient.writeTimeout;
            this.cookieStore = httpClient.cookieStore;
            this.cookieJar = httpClient.cookieJar;
            this.context = httpClient.context;
            this.interceptor = httpClient.interceptor;
            this.cookieUrl = httpClient.cookieUrl;
        }
    }

    /**
     * Client with the Builder defaults: ten-second timeouts, no cache, no interceptor config and
     * no extra headers.
     */
    public OkHttpClientImpl() {
        this(new Builder());
    }

    private OkHttpClientImpl(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.cache = builder.cache;
        this.cookieStore = builder.cookieStore;
        this.cookieJar = builder.cookieJar;
        this.context = builder.context;
        this.interceptor = builder.interceptor;
        this.cookieUrl = builder.cookieUrl;
        this.netHeaders = builder.netHeaders;
        // The OkHttp builder is configured from the copied fields, and initApAgent must run before
        // build() so whatever it does to the builder is part of the client.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
            .connectTimeout(this.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(this.readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(this.writeTimeout, TimeUnit.MILLISECONDS)
            .cache(this.cache)
            .cookieJar(this.cookieJar);
        initApAgent(client);
        this.client = client.build();
    }

    @Override
    public RequestParams createParams() {
        // Params from this method are the type toParams accepts when a request is built.
        return new OkHttpParams();
    }

    @Override
    public RequestParams createParams(Map<String, Object> paramMap) {
        return new OkHttpParams(paramMap);
    }

    public CookieJar getCookieJar() {
        return this.cookieJar;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public String getUserAgent(String appName) {
        return this.userAgent;
    }

    @Override
    public RequestHandle get(String url, ResponseCallback handler) {
        // The shorter overloads pass null for headers and params; buildHeaders treats null as no
        // caller headers and toParams as empty params.
        return get(url, null, handler);
    }

    @Override
    public RequestHandle get(String url, RequestParams params, ResponseCallback handler) {
        return get(url, null, params, handler);
    }

    @Override
    public RequestHandle get(String url, List<Header2> headers, RequestParams params, ResponseCallback handler) {
        // The GET request is sent on OkHttp's dispatcher threads, so the handler's callbacks
        // arrive there, not on the caller's thread.
        Call call = buildCall(url, headers, params);
        return enqueueCall(call, handler);
    }

    @Override
    public RequestHandle getSync(String url, ResponseCallback handler) {
        return getSync(url, null, handler);
    }

    @Override
    public RequestHandle getSync(String url, RequestParams params, ResponseCallback handler) {
        return getSync(url, null, params, handler);
    }

    @Override
    public RequestHandle getSync(String url, List<Header2> headers, RequestParams params, ResponseCallback handler) {
        // Same request as get, but executed on the calling thread, which blocks until the response
        // has been fully handled.
        Call call = buildCall(url, headers, params);
        return executeSync(call, handler);
    }

    @Override
    public RequestHandle post(String url, ResponseCallback handler) {
        return post(url, null, handler);
    }

    @Override
    public RequestHandle post(String url, RequestParams params, ResponseCallback handler) {
        return post(url, null, params, handler);
    }

    @Override
    public RequestHandle post(String url, List<Header2> headers, RequestParams params, ResponseCallback handler) {
        // POST differs from GET only in how the request is built; the callback is also passed on
        // to buildPost.
        Call call = buildRequestCall(url, headers, params, handler);
        return enqueueCall(call, handler);
    }

    @Override
    public RequestHandle postSync(String url, ResponseCallback handler) {
        return postSync(url, null, handler);
    }

    @Override
    public RequestHandle postSync(String url, RequestParams params, ResponseCallback handler) {
        return postSync(url, null, params, handler);
    }

    @Override
    public RequestHandle postSync(String url, List<Header2> headers, RequestParams params, ResponseCallback handler) {
        Call call = buildRequestCall(url, headers, params, handler);
        return executeSync(call, handler);
    }

    @Override
    public void clearCookies() {
        // Clearing works only for a ClearableCookieJar; any other jar keeps its cookies and no
        // error is raised.
        if (this.client.cookieJar() != null && (this.client.cookieJar() instanceof ClearableCookieJar)) {
            ((ClearableCookieJar) this.client.cookieJar()).clear();
        }
    }

    @Override
    public List<Cookie> getCookies() {
        // Returns the cookies the jar would send to cookieUrl, not every stored cookie.
        return this.client.cookieJar().loadForRequest(HttpUrl.parse(this.cookieUrl));
    }

    public List<Cookie> getCookies(String url) {
        return this.client.cookieJar().loadForRequest(HttpUrl.parse(url));
    }

    @Override
    public void addCookies(List<Cookie> cookies) {
        // A null or empty list skips the jar call; otherwise the cookies are saved as if they came
        // from a response for cookieUrl.
        if (cookies != null && !cookies.isEmpty()) {
            this.client.cookieJar().saveFromResponse(HttpUrl.parse(this.cookieUrl), cookies);
        }
    }

    @Override
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        // newBuilder keeps every other current setting; initApAgent runs on the new builder just
        // as it does in the constructor.
        OkHttpClient.Builder builder = this.client.newBuilder().cookieJar(cookieJar);
        initApAgent(builder);
        this.client = builder.build();
    }

    public void setCookieStore(CookieStore cookieStore) {
        // Always throws; cookie storage on this client is changed through setCookieJar.
        throw new UnsupportedOperationException("OkHttp3 do not support this operation!");
    }

    public void setCache(HttpCache httpCache) {
        // Same rule as Builder.cache: only a CacheWrapper with a non-null Cache triggers a
        // rebuild, and anything else leaves the client untouched.
        Cache wrapper = null;
        if (httpCache instanceof CacheWrapper) {
            wrapper = ((CacheWrapper) httpCache).getCacheWrap();
        }
        if (wrapper != null) {
            this.cache = wrapper;
            OkHttpClient.Builder builder = this.client.newBuilder().cache(this.cache);
            initApAgent(builder);
            this.client = builder.build();
        }
    }

    /**
     * Each timeout setter stores the value and rebuilds the client; OkHttp treats 0 as no timeout.
     */
    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        OkHttpClient.Builder builder = this.client.newBuilder().readTimeout(this.readTimeout, TimeUnit.MILLISECONDS);
        initApAgent(builder);
        this.client = builder.build();
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        OkHttpClient.Builder builder = this.client.newBuilder().writeTimeout(this.writeTimeout, TimeUnit.MILLISECONDS);
        initApAgent(builder);
        this.client = builder.build();
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        OkHttpClient.Builder builder = this.client.newBuilder().connectTimeout(this.connectTimeout, TimeUnit.MILLISECONDS);
        initApAgent(builder);
        this.client = builder.build();
    }

    @Override
    public void setTimeout(int timeout) {
        // Only the connect timeout changes, with the int read as milliseconds, so 5000 gives five
        // seconds; read and write timeouts stay as they are.
        setConnectTimeout(timeout);
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    private Call buildCall(String url, List<Header2> headers, RequestParams params) {
        // OkHttpParams turns the URL and the prepared header builder into the GET request.
        Request request = toParams(params).buildGet(url, buildHeaders(headers));
        return this.client.newCall(request);
    }

    private Call buildRequestCall(String url, List<Header2> headers, RequestParams params, ResponseCallback handler) {
        // The URL is set on the header builder here, and buildPost then completes it into the POST
        // request.
        Request request = toParams(params).buildPost(buildHeaders(headers).url(url), handler);
        return this.client.newCall(request);
    }

    private RequestHandle enqueueCall(Call call, ResponseCallback handler) {
        // The handle wraps the call; onStart is sent before enqueue, so it comes before any other
        // callback for this request.
        RequestTask handle = new RequestTask(call);
        handler.onStart();
        call.enqueue(createCallback(handler, call));
        return handle;
    }

    private RequestHandle executeSync(Call call, ResponseCallback handler) {
        // No onStart is sent on this path; a network IOException becomes onFailure with code 0
        // followed by onFinish, as in the async failure path.
        RequestTask handle = new RequestTask(call);
        try {
            handleResponse(call.execute(), handler, call);
        } catch (IOException e) {
            e.printStackTrace();
            handler.onFailure(0, e.getLocalizedMessage());
            handler.onFinish();
        }
        return handle;
    }

    private Callback createCallback(final ResponseCallback handler, final Call call) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures have no HTTP status, so code 0 is reported.
                handler.onFailure(0, e.getLocalizedMessage());
                handler.onFinish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread; success, progress and HTTP error handling is
                // shared with the sync path.
                handleResponse(response, handler, call);
            }
        };
    }

    private void handleResponse(Response response, ResponseCallback handler, Call call) {
        // isSuccessful covers status codes 200 to 299; any other status takes the else branch at
        // the end.
        if (response.isSuccessful()) {
            ByteArrayOutputStream os = null;
            InputStream is = null;
            try {
                is = response.body().byteStream();
                // When the response has no Content-Type header, mime is null.
                String mime = response.headers().get("Content-Type");
                // A RawResponseCallback takes the open stream and the request ends right after,
                // with no progress or onSuccess calls.
                if (handler instanceof RawResponseCallback) {
                    // the stream is handed to the callback and is left open
                    handler.onInterceptHandle(is, mime);
                    handler.onFinish();
                } else {
                    // contentLength is -1 when the length is unknown. Example: a 10000-byte body
                    // reports 10000, while an unknown or empty length reports 4096.
                    long length = response.body().contentLength();
                    if (length <= 0) {
                        length = BUFFER_SIZE;
                    } else {
                        length = (int) length;
                    }
                    handler.onContentLength(length);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    // Initial progress report before any data: zero bytes read in total and zero
                    // in this chunk.
                    handler.onReadBytes(0, buffer, 0, length);
                    long count = 0;
                    os = new ByteArrayOutputStream();
                    // Set when buffering the body runs out of memory; reading stops, and onFailure
                    // takes the place of onSuccess.
                    boolean outOfMemoryError = false;
                    while (true) {
                        int len = is.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        // Running total across chunks. Example: a 10000-byte body read in full
                        // 4096-byte chunks reports 4096, 8192, then 10000 with a last chunk of
                        // 1808.
                        count += (long) len;
                        // Bytes are kept only when the handler wants them in onSuccess; otherwise
                        // the body is read only to report progress.
                        if (handler.isContainBytesOnSuccessParams()) {
                            try {
                                os.write(buffer, 0, len);
                            } catch (OutOfMemoryError error) {
                                error.printStackTrace();
                                outOfMemoryError = true;
                                break;
                            }
                        }
                        // Progress is reported whether or not bytes are kept; the buffer holds
                        // this chunk's bytes only until the next read.
                        handler.onReadBytes(count, buffer, len, length);
                        // Cancellation is checked after each chunk; a cancelled call gets onCancel
                        // and both streams closed, but no onSuccess, onFailure or onFinish.
                        if (call.isCanceled()) {
                            handler.onCancel();
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                }
                            }
                            if (os != null) {
                                try {
                                    os.close();
                                    return;
                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    // A handler that asked for bytes gets them, or an out-of-memory failure; a
                    // handler that did not ask gets an empty array.
                    if (handler.isContainBytesOnSuccessParams()) {
                        if (outOfMemoryError) {
                            handler.onFailure(0, "out of memory error");
                        } else {
                            handler.onSuccess(os.toByteArray());
                        }
                    } else {
                        handler.onSuccess(new byte[0]);
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    // onFinish comes last, after the streams are closed, and also follows the
                    // out-of-memory failure.
                    handler.onFinish();
                }
            } catch (IOException e) {
                // A read error mid-body reports code 0; the finally closes both streams even if
                // onFailure throws, and onFinish runs only when it did not.
                try {
                    handler.onFailure(0, e.getLocalizedMessage());
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                }
                handler.onFinish();
            } catch (Throwable th) {
                // Any other throwable, such as one thrown by a callback, closes both streams and
                // is rethrown without onFinish.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                throw th;
            }
        } else {
            // The body is closed unread, then onFailure gets the HTTP status code and message,
            // followed by onFinish.
            response.body().close();
            handler.onFailure(response.code(), response.message());
            handler.onFinish();
        }
    }

    public OkHttpClient getOkHttpClient() {
        // A later setter replaces the client, so the object returned here does not follow later
        // setting changes.
        return this.client;
    }

    /**
     * Built from this instance's settings (newBuilder()), its cache and net headers included.
     */
    @Override
    public HttpClient2 clone() {
        // userAgent is not part of Builder, so the copy has none until setUserAgent is called on
        // it.
        Builder builder = newBuilder();
        builder.cache = this.cache;
        builder.netHeaders = this.netHeaders;
        return builder.build();
    }

    private OkHttpParams toParams(RequestParams params) {
        // Null params become a new empty OkHttpParams; any other value must be an OkHttpParams, or
        // the cast throws ClassCastException.
        OkHttpParams okParams = null;
        if (params != null) {
            okParams = (OkHttpParams) params;
        }
        if (okParams == null) {
            return new OkHttpParams();
        }
        return okParams;
    }

    private Request.Builder buildHeaders(List<Header2> headers) {
        // Order matters: User-Agent first, then caller headers, then provider headers, so a
        // replacing header set later in that order wins.
        Request.Builder requestBuilder = new Request.Builder();
        if (!TextUtils.isEmpty(this.userAgent)) {
            requestBuilder.header("User-Agent", this.userAgent);
        }
        boolean hasCacheControl = false;
        if (headers != null) {
            for (Header2 header : headers) {
                // isOnly selects header(), which replaces earlier values of that name, instead of
                // addHeader(), which appends another value.
                if (header.isOnly()) {
                    requestBuilder.header(header.getName(), header.getValue());
                } else {
                    requestBuilder.addHeader(header.getName(), header.getValue());
                }
                // The name check ignores case, so a Cache-Control header from the caller in any
                // spelling turns off the default below.
                if ("cache-control".equalsIgnoreCase(header.getName())) {
                    hasCacheControl = true;
                }
            }
        }
        if (!hasCacheControl) {
            // Without a caller Cache-Control, every request skips the response cache and goes to
            // the network.
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        // Provider headers are fetched again for each request, so they can change between calls; a
        // null list adds none.
        if (this.netHeaders != null && this.netHeaders.getNetHeader() != null) {
            for (Header2 header2 : this.netHeaders.getNetHeader()) {
                if (header2.isOnly()) {
                    requestBuilder.header(header2.getName(), header2.getValue());
                } else {
                    requestBuilder.addHeader(header2.getName(), header2.getValue());
                }
            }
        }
        return requestBuilder;
    }

    /**
     * Does nothing without an interceptor config. With one, the builder goes to ApAgent only when
     * getOkHttpInterceptor is true, null otherwise, along with the URL flag, and both ApAgent
     * upload flags are then set to false on every call.
     */
    public void initApAgent(OkHttpClient.Builder builder) {
        if (this.interceptor != null) {
            if (this.interceptor.getOkHttpInterceptor()) {
                ApAgent.initApAgent(this.context, builder, this.interceptor.getURLInterceptor());
            } else {
                ApAgent.initApAgent(this.context, null, this.interceptor.getURLInterceptor());
            }
            ApAgent.mUploadOkHttp = false;
            ApAgent.mUploadURL = false;
        }
    }

    /**
     * Max age is expiresAt minus now, in seconds. For example, a cookie expiring 60000 ms from now
     * gets 60.
     */
    static HttpCookie toHttpCookie(Cookie cookie) {
        HttpCookie httpCookie = new HttpCookie(cookie.name(), cookie.value());
        // OkHttp cookies that are not persistent become discard cookies.
        httpCookie.setDiscard(!cookie.persistent());
        httpCookie.setDomain(cookie.domain());
        // Integer division truncates toward zero, so an expiry already 5000 ms past gives -5.
        httpCookie.setMaxAge((cookie.expiresAt() - System.currentTimeMillis()) / 1000L);
        httpCookie.setPath(cookie.path());
        httpCookie.setSecure(cookie.secure());
        return httpCookie;
    }

    static Cookie toCookie(HttpCookie httpCookie) {
        Cookie.Builder builder = new Cookie.Builder().name(httpCookie.getName()).value(httpCookie.getValue()).domain(httpCookie.getDomain()).path(httpCookie.getPath());
        // a max age of -1 is a session cookie: it gets no expiry
        if (httpCookie.getMaxAge() != -1) {
            // Seconds become an absolute time in ms. Example: a max age of 3600 gives now plus
            // 3600000 ms.
            builder.expiresAt(httpCookie.getMaxAge() * 1000L + System.currentTimeMillis());
        }
        return builder.build();
    }

    /**
     * Adapts a CookieStore to OkHttp's CookieJar; both methods lock on the jar, so a save and a
     * load never overlap on one instance.
     */
    private class CookieStoreJar implements CookieJar {
        private CookieStore cookieStore;

        public CookieStoreJar(CookieStore store) {
            // A null store is handed to ArgumentChecks before the field is assigned.
            if (store == null) {
                ArgumentChecks.illegalArgument("cookieStore can not be null.");
            }
            this.cookieStore = store;
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            this.cookieStore.add(url, cookies);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            return this.cookieStore.get(url);
        }
    }
}
