/*
 * Implements NetEngine on top of an OkHttp client: each get and post overload narrows to one of
 * four entry points that build a Request from an optional Header2 list and RequestParams, then
 * either enqueue it or execute it on the calling thread. An OkHttp client cannot be changed in
 * place, so every timeout or cache setter replaces it with a copy made through newBuilder, while
 * the engine's fields keep the values for newBuilder and clone. Both paths hand the response to
 * handleResponse, which reads the body in 4 KB chunks unless the callback is a
 * StreamResponseHandler, and posts progress, success or failure, cancel and finish to the
 * ResponseCallback through ThreadUtils.runOnUiThread. The cookie jar is chosen once at
 * construction, and addCookies and getCookies reach it under the single cookieUrl.
 */
package app.net.okhttp2;

import android.content.Context;
import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.framework.net.http.CookieStore;
import app.core.framework.net.http.Header2;
import app.core.framework.net.http.HttpCache;
import app.core.framework.net.http.InterceptorConfig;
import app.core.framework.net.http.NetEngine;
import app.core.framework.net.http.RequestHandle;
import app.core.framework.net.http.ResponseCallback;
import app.core.base.thread.ThreadUtils;
import app.net.okhttp.CacheWrapper;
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

public class OkHttpEngine implements NetEngine {
    /**
     * Size of the read buffer in handleResponse, and also the progress total reported when the
     * body length is unknown or zero.
     */
    private static final int BUFFER_SIZE = 1024 * 4;

    /**
     * Reassigned by each timeout or cache setter; a Call already created stays bound to the client
     * it was made from.
     */
    private OkHttpClient client;

    /**
     * These fields copy the builder's settings so that newBuilder and clone can rebuild an
     * equivalent engine.
     */
    private Cache cache;
    private CookieStore cookieStore;
    private CookieJar cookieJar;
    private Context context;
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    /**
     * buildHeaders reads this for every request, so setUserAgent affects later calls without
     * rebuilding the client.
     */
    private String userAgent;
    private InterceptorConfig interceptor;
    /**
     * The one URL under which addCookies saves and getCookies loads, so both work on the cookies
     * the jar would attach to a request for that URL.
     */
    private String cookieUrl;

    @Override
    public void addCookies(List<Cookie> cookies) {
        // Null or empty lists return before the URL is parsed, so the jar is left untouched.
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        // The cookies are stored as if a response from cookieUrl had set them.
        HttpUrl url = HttpUrl.parse(cookieUrl);
        client.cookieJar().saveFromResponse(url, cookies);
    }

    @Override
    public void clearCookie() {
        // Only a ClearableCookieJar can be emptied; the PersistentCookieJar made when a context is
        // given is one, while the no-context jar holds nothing and is skipped.
        if (client.cookieJar() != null) {
            if (client.cookieJar() instanceof ClearableCookieJar) {
                ClearableCookieJar clearableCookieJar = (ClearableCookieJar) client.cookieJar();
                clearableCookieJar.clear();
            }
        }
    }

    @Override
    public app.core.base.net.http.RequestParams createParams() {
        // toParams casts any non-null params back to this package's RequestParams, so params given
        // to the request methods are expected to come from these two factories.
        return new RequestParams();
    }

    @Override
    public app.core.base.net.http.RequestParams createParams(Map<String, Object> requestParams) {
        return new RequestParams(requestParams);
    }

    @Override
    public RequestHandle get(String url, List<Header2> headers, app.core.base.net.http.RequestParams params, ResponseCallback responseCallback) {
        // The Request is built from headers and params, the call is enqueued, and the handle
        // returns at once while the response arrives on an OkHttp worker thread.
        Call call = buildCall(url, headers, params);
        return enqueueCall(call, responseCallback);
    }

    /**
     * Returns the same configured agent for every url; the argument is not read.
     */
    public String getUserAgent(String url) {
        return userAgent;
    }

    @Override
    public RequestHandle getSync(String url, List<Header2> headers, app.core.base.net.http.RequestParams params, ResponseCallback responseCallback) {
        Call call = buildCall(url, headers, params);
        // Blocks the calling thread until the response has been read; unlike the enqueued path,
        // onStart is never posted.
        return executeSync(call, responseCallback);
    }

    @Override
    public RequestHandle post(String url, List<Header2> headers, app.core.base.net.http.RequestParams params, ResponseCallback responseCallback) {
        // The POST overload of buildCall also takes the callback, because buildPostRequest
        // receives it.
        Call call = buildCall(url, headers, params, responseCallback);

        return enqueueCall(call, responseCallback);
    }

    @Override
    public RequestHandle postSync(String url, List<Header2> headers, app.core.base.net.http.RequestParams params, ResponseCallback responseCallback) {
        Call call = buildCall(url, headers, params, responseCallback);

        return executeSync(call, responseCallback);
    }

    @Override
    public RequestHandle get(String url, ResponseCallback callback) {
        // The shorter overloads pass null for the headers or params they lack; buildHeaders and
        // toParams both accept null.
        return get(url, null, callback);
    }

    @Override
    public RequestHandle get(String url, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return get(url, null, params, callback);
    }

    @Override
    public List<Cookie> getCookies() {
        HttpUrl url = HttpUrl.parse(cookieUrl);
        // When the engine has no context the jar is OkHttp's NO_COOKIES, which returns an empty
        // list here.
        return client.cookieJar().loadForRequest(url);
    }

    @Override
    public RequestHandle getSync(String url, ResponseCallback callback) {
        return getSync(url, null, callback);
    }

    @Override
    public RequestHandle getSync(String url, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return getSync(url, null, params, callback);
    }

    @Override
    public RequestHandle post(String url, ResponseCallback callback) {
        return post(url, null, callback);
    }

    @Override
    public RequestHandle post(String url, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return post(url, (List<Header2>) null, params, callback);
    }

    @Override
    public RequestHandle postSync(String url, ResponseCallback callback) {
        return postSync(url, null, callback);
    }

    @Override
    public RequestHandle postSync(String url, app.core.base.net.http.RequestParams params, ResponseCallback callback) {
        return postSync(url, (List<Header2>) null, params, callback);
    }


    @Override
    public void setCache(HttpCache cache) {
        // Only a CacheWrapper that holds a non-null Cache changes anything; any other HttpCache,
        // or null, leaves both the client and the cache field as they were.
        Cache wrapper = null;
        if(cache instanceof CacheWrapper){
            wrapper = ((CacheWrapper) cache).getCacheWrap();
        }
        if (wrapper != null) {
            this.cache = wrapper;
            // newBuilder starts from the current client's settings, so the timeouts and the cookie
            // jar carry over to the rebuilt client.
            OkHttpClient.Builder builder = client.newBuilder();
            builder.cache(wrapper);
            client = builder.build();
            customize(builder);
        }
    }

    @Override
    public void setConnectTimeout(long timeout) {
        // The value is in milliseconds and is kept in the field so that newBuilder and clone carry
        // it forward; the read and write setters below follow the same pattern.
        this.connectTimeout = timeout;
        OkHttpClient.Builder builder = client.newBuilder();
        builder.connectTimeout(this.connectTimeout, TimeUnit.MILLISECONDS);
        client = builder.build();
        customize(builder);
    }

    @Override
    public void setCookieStore(CookieStore cookieStore) {
        // Always throws: cookies are handled only through the jar chosen at construction and
        // through addCookies.
        throw new UnsupportedOperationException("OkHttp3 do not support this operation!");
    }

    /**
     * Takes effect on the next addCookies or getCookies call; cookies already saved under the
     * previous URL stay in the jar.
     */
    public void setCookieUrl(String url) {
        cookieUrl = url;
    }

    @Override
    public NetEngine clone() {
        // The copy gets the same timeouts, context, interceptor, cookie URL and cache but its own
        // client, so later setters on one engine do not change the other.
        Builder builder = newBuilder();
        // The Builder copy constructor leaves cache unset, so clone copies it here.
        builder.cache = cache;
        NetEngine cloneEngine = builder.build();
        return cloneEngine;
    }

    @Override
    public void setReadTimeout(long timeout) {
        readTimeout = timeout;
        OkHttpClient.Builder builder = client.newBuilder();
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        client = builder.build();
        customize(builder);
    }

    @Override
    public void setUserAgent(String userAgent) {
        // No client rebuild is needed, since buildHeaders reads the field on each request.
        this.userAgent = userAgent;
    }

    @Override
    public void setWriteTimeout(long timeout) {
        this.writeTimeout = timeout;
        OkHttpClient.Builder builder = client.newBuilder();
        builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = builder.build();
        customize(builder);
    }

    /**
     * 构造一个默认配置的OkHttpEngine
     */
    public OkHttpEngine() {
        this(new Builder());
    }

    /**
     * Fields are filled first because the client builder below reads the fields, not the Builder.
     */
    private OkHttpEngine(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
        cache = builder.cache;
        cookieStore = builder.cookieStore;
        cookieJar = builder.cookieJar;
        context = builder.context;
        interceptor = builder.interceptor;
        cookieUrl = builder.cookieUrl;

        // With a context the client uses this persistent jar; with none it keeps no cookies. The
        // builder's cookieJar and cookieStore are only kept for newBuilder().
        CookieJar persisCookieJar = context == null ? CookieJar.NO_COOKIES
                : new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

        // A null cache, which is the Builder default, leaves the client with no response cache;
        // all three timeouts are in milliseconds.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .cache(cache)
                .cookieJar(persisCookieJar);
        customize(okHttpClientBuilder);
        client = okHttpClientBuilder.build();
    }

    /**
     * Starts a Builder from this engine's settings; its cache stays unset unless the caller sets
     * it, as clone does.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    private void customize(OkHttpClient.Builder builder) {
        // no extra configuration is applied to the client builder
    }

    private Call buildCall(String url, List<Header2> headers, app.core.base.net.http.RequestParams params) {
        // The GET overload passes the URL to buildGetRequest separately, while the POST overload
        // sets it on the header builder first.
        RequestParams requestParams = toParams(params);
        Request request = requestParams.buildGetRequest(url, buildHeaders(headers));
        return client.newCall(request);
    }

    private Call buildCall(String url, List<Header2> headers, app.core.base.net.http.RequestParams params, ResponseCallback responseCallback) {
        RequestParams requestParams = toParams(params);
        Request.Builder builder = buildHeaders(headers);
        Request request = requestParams.buildPostRequest(builder.url(url), responseCallback);
        return client.newCall(request);
    }

    private RequestParams toParams(app.core.base.net.http.RequestParams params) {
        // Null becomes an empty RequestParams; any other value is cast, so params of another
        // implementation fail here with ClassCastException.
        RequestParams ps = params != null ? (RequestParams) params : null;
        if (ps == null) {
            ps = new RequestParams();
        }
        return ps;
    }

    private Request.Builder buildHeaders(List<Header2> headers) {
        Request.Builder builder = new Request.Builder();
        // User-Agent is set first, so a caller's User-Agent header replaces it when isOnly is true
        // and is sent as a second value when isOnly is false.
        if (!TextUtils.isEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        boolean cacheControl = false;
        if (headers != null) {
            for (Header2 header : headers) {
                // isOnly chooses header(), which drops earlier values of that name, over
                // addHeader(), which keeps them; for example, two Accept headers with isOnly false
                // are both sent.
                if (header.isOnly()) {
                    builder.header(header.getName(), header.getValue());
                } else {
                    builder.addHeader(header.getName(), header.getValue());
                }
                // The name is compared without regard to case, so Cache-Control and cache-control
                // both count.
                if ("cache-control".equalsIgnoreCase(header.getName())) {
                    cacheControl = true;
                }
            }
        }
        // With no caller cache-control header the request skips the cache and goes to the network;
        // a caller header such as Cache-Control: max-age=60 leaves caching to that header.
        if (!cacheControl) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        return builder;
    }

    /**
     * Bridges OkHttp's background callback: a transport IOException is posted as onFailure with
     * code 0 followed by onFinish, and any HTTP response, even an error status, goes to
     * handleResponse on OkHttp's worker thread.
     */
    private Callback newCallback(final ResponseCallback responseCallback, final Call okhttpCall) {
        Callback okCall = new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        responseCallback.onFailure(0, e.getLocalizedMessage());
                        responseCallback.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(response, responseCallback, call);
            }
        };
        return okCall;
    }

    private RequestHandle enqueueCall(Call okCall, final ResponseCallback responseCallback) {
        RequestTask requestTask = new RequestTask(okCall);
        // onStart is posted before the call is enqueued, and the returned RequestTask is built
        // from the same Call.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                responseCallback.onStart();
            }
        });
        okCall.enqueue(newCallback(responseCallback, okCall));

        return requestTask;
    }

    /**
     * 在同步请求的情况下，在非UI线程中处理返回值
     **/
    private RequestTask executeSync(Call okCall, final ResponseCallback responseCallback) {
        RequestTask requestTask = new RequestTask(okCall);
        try {
            // execute blocks the caller, and the response is then read on this same thread, with
            // only the callbacks posted.
            Response response = okCall.execute();
            handleResponse(response, responseCallback, okCall);
        } catch (final IOException e) {
            e.printStackTrace();
            // onFailure and onFinish are posted as two separate runnables, in that order.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    responseCallback.onFailure(0, e.getLocalizedMessage());
                }
            });
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    responseCallback.onFinish();
                }
            });
        }
        return requestTask;
    }

    /**
     * Reads the response and reports how it went; every path except a cancelled read ends with the
     * onFinish posted at the bottom. It runs on OkHttp's worker thread for enqueued calls and on
     * the caller's thread for synchronous ones.
     */
    private void handleResponse(Response response, final ResponseCallback responseCallback, Call okhttpCall) {
        boolean isOutOfMemory = false;
        // isSuccessful means a 2xx status; any other status is reported with its code and message.
        if (response.isSuccessful()) {
            byte[] bytes;
            InputStream is = null;
            ByteArrayOutputStream bos = null;
            try {
                is = response.body().byteStream();
                String contentType = response.headers().get("Content-Type");
                // A StreamResponseHandler reads the body itself, and this call runs on the current
                // thread rather than through runOnUiThread; no progress or onSuccess callback
                // follows, only onFinish.
                if (responseCallback instanceof StreamResponseHandler) {
                    responseCallback.onInterceptHandle(is, contentType);
                    // the handler has taken over the stream, so it is left open
                    is = null;
                } else {
                    long contentLength = response.body().contentLength();
                    // A missing length (-1) or an empty body (0) is reported as 4096; for example,
                    // a chunked response reports a total of 4096 however long it turns out to be.
                    if (contentLength <= 0) {
                        contentLength = BUFFER_SIZE;
                    }
                    final long totalLength = (int) contentLength;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            responseCallback.onContentLength(totalLength);
                        }
                    });
                    byte[] data = new byte[BUFFER_SIZE];
                    // The first onReadBytes gets this buffer; each later one gets its own copy of
                    // the chunk that was read.
                    final byte[] currentData = data;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            responseCallback.onReadBytes(0, currentData, 0, totalLength);
                        }
                    });

                    bos = new ByteArrayOutputStream();
                    // count holds the bytes from one read, and totalCount is the running sum that
                    // is posted as progress.
                    int count = 0;
                    long totalCount = 0;
                    while ((count = is.read(data)) != -1) {
                        totalCount += count;
                        final long transferredLength = totalCount;
                        final int size = count;
                        // The whole 4096-byte buffer is copied because the next read overwrites
                        // data before the posted runnable may run; only the first size bytes of
                        // chunk belong to this read.
                        final byte[] chunk = data.clone();
                        // Bytes are buffered only when the callback wants them in onSuccess; an
                        // OutOfMemoryError while the buffer grows stops reading before this
                        // chunk's progress is posted and becomes onFailure below.
                        if (responseCallback.isContainBytesOnSuccessParams()) {
                            try {
                                bos.write(data, 0, count);
                            } catch (final OutOfMemoryError e) {
                                e.printStackTrace();
                                isOutOfMemory = true;
                                break;
                            }
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                responseCallback.onReadBytes(transferredLength, chunk,
                                        size, transferredLength);
                            }
                        });
                        // Cancellation is checked only between chunks, after that chunk's progress
                        // has been posted; the finally block still closes the stream and the
                        // buffer.
                        if (okhttpCall.isCanceled()) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    responseCallback.onCancel();
                                }
                            });
                            // a cancelled call does not get onFinish
                            return;
                        }
                    }
                    // When no bytes were requested, success is reported with null.
                    if (responseCallback.isContainBytesOnSuccessParams()) {
                        if (!isOutOfMemory) {
                            bytes = bos.toByteArray();
                            final byte[] body = bytes;
                            ThreadUtils.runOnUiThread(() -> responseCallback.onSuccess(body));
                        } else {
                            ThreadUtils.runOnUiThread(() -> responseCallback.onFailure(0,
                                    "out of memory error"));
                        }
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                responseCallback.onSuccess(null);
                            }
                        });

                    }
                }
            } catch (final IOException e) {
                // A read error partway through the body is reported with code 0, and onFinish
                // still follows below.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        responseCallback.onFailure(0, e.getLocalizedMessage());
                    }
                });
            } finally {
                // Close failures are only logged, so they never replace the outcome that has
                // already been posted.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    responseCallback.onFailure(response.code(), response.message());
                }
            });
            // The error body is closed unread so the connection is released.
            response.body().close();
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                responseCallback.onFinish();
            }
        });
    }

    /**
     * Converts a java.net cookie for OkHttp: for example, a max age of 3600 gives an expiry
     * 3,600,000 ms after now, while -1 leaves the expiry unset, so OkHttp treats it as a session
     * cookie.
     */
    static okhttp3.Cookie toOkCookie(HttpCookie httpCookie) {
        okhttp3.Cookie.Builder builder = new okhttp3.Cookie.Builder();

        builder.name(httpCookie.getName());
        builder.value(httpCookie.getValue());
        builder.domain(httpCookie.getDomain());
        // HttpCookie max age is in seconds, OkHttp expiry in milliseconds
        if (httpCookie.getMaxAge() != -1) {
            builder.expiresAt(httpCookie.getMaxAge() * 1000L + System.currentTimeMillis());
        }
        builder.path(httpCookie.getPath());

        okhttp3.Cookie okCookie = builder.build();

        return okCookie;
    }

    /**
     * Converts back: a cookie that expires 90,500 ms from now gets a max age of 90 because integer
     * division truncates, and a non-persistent cookie is marked discard.
     */
    static HttpCookie toHttpCookie(okhttp3.Cookie okCookie) {
        HttpCookie httpCookie = new HttpCookie(okCookie.name(), okCookie.value());

        httpCookie.setDiscard(!okCookie.persistent());
        httpCookie.setDomain(okCookie.domain());
        // OkHttp expiry is in milliseconds, HttpCookie max age in seconds
        httpCookie.setMaxAge((okCookie.expiresAt() - System.currentTimeMillis()) / 1000L);
        httpCookie.setPath(okCookie.path());
        httpCookie.setSecure(okCookie.secure());

        return httpCookie;
    }


    /**
     * Collects settings for a new OkHttpEngine; each setter returns the builder for chaining, and
     * build hands it to the private constructor, which creates the OkHttp client.
     */
    public static final class Builder {
        /** default timeout : 10 seconds */
        long connectTimeout = 10000;
        /** default timeout : 10 seconds */
        long readTimeout = 10000;
        /** default timeout : 10 seconds */
        long writeTimeout = 10000;

        Cache cache;
        CookieStore cookieStore;
        CookieJar cookieJar;
        Context context;
        InterceptorConfig interceptor;
        /**
         * The default URL for addCookies and getCookies, which setCookieUrl replaces.
         */
        String cookieUrl = "http://cookies.example";

        public OkHttpEngine build() {
            return new OkHttpEngine(this);
        }

        public Builder connectTimeout(long timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        /**
         * A non-null context makes the built engine keep cookies in a PersistentCookieJar stored
         * in SharedPreferences; a null context gives a client that keeps no cookies.
         */
        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder readTimeout(long timeout) {
            this.readTimeout = timeout;
            return this;
        }

        /**
         * Ignores anything that is not a CacheWrapper holding a non-null Cache and keeps the
         * previous value.
         */
        public Builder cache(HttpCache cache) {
            if(cache instanceof CacheWrapper){
                Cache wrapper = ((CacheWrapper) cache).getCacheWrap();
                if (wrapper != null) {
                    this.cache = wrapper;
                }
            }
            return this;
        }

        /**
         * Stores the jar in cookieJar. The built client still uses the jar the
         * constructor creates.
         */
        public Builder cookieStore(CookieJar cookieStore) {
            this.cookieJar = cookieStore;
            return this;
        }

        public Builder writeTimeout(long timeout) {
            this.writeTimeout = timeout;
            return this;
        }

        public Builder setInterceptor(InterceptorConfig interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setCookieUrl(String cookieUrl){
            this.cookieUrl = cookieUrl;
            return this;
        }

        public Builder() {

        }

        /**
         * Copies every setting except cache, which clone sets separately.
         */
        Builder(OkHttpEngine okHttpEngine) {
            this.connectTimeout = okHttpEngine.connectTimeout;
            this.readTimeout = okHttpEngine.readTimeout;
            this.writeTimeout = okHttpEngine.writeTimeout;

            this.cookieStore = okHttpEngine.cookieStore;
            this.cookieJar = okHttpEngine.cookieJar;
            this.context = okHttpEngine.context;
            this.interceptor = okHttpEngine.interceptor;
            this.cookieUrl = okHttpEngine.cookieUrl;
        }

    }

    /**
     * Adapts a CookieStore to OkHttp's CookieJar; both methods are synchronized on the jar, so
     * loads and saves made through one jar do not interleave.
     */
    private class StoreCookieJar implements CookieJar {
        private CookieStore cookieStore;

        public StoreCookieJar(CookieStore cookieStore) {
            if (cookieStore == null) {
                ArgumentChecks.illegalArgument("cookieStore can not be null.");
            }
            this.cookieStore = cookieStore;
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl httpUrl) {
            return cookieStore.get(httpUrl);
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
            cookieStore.add(httpUrl, list);
        }
    }

}
