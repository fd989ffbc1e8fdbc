package app.http.client.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Singleton;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.framework.net.http.HttpCache;
import app.core.framework.net.http.RequestHandle;
import app.core.framework.net.http.ResponseCallback;
import app.di.module.HttpClientFactory;
import app.di.module.HttpClientModule;
import app.download.api.Downloader;
import app.net.http.client.HttpInterceptorConfig;
import app.net.okhttp.DiskCache;
import app.net.okhttp2.ResponseHandler;
import dagger.Module;
import dagger.Provides;

/**
 * The net graph's bindings. The HTTP client is the one HttpClientModule builds (OkHttpClientImpl
 * with a persistent cookie jar and a disk cache), with this module's user agent.
 */
@Module
public class HttpRequestClientModule {

    @Provides
    @Singleton
    public String provideUserAgent(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String agent = context.getPackageName() + "/" + version;
        String system = System.getProperty("http.agent");
        return system == null ? agent : agent + " " + system;
    }

    @Provides
    @Singleton
    public HttpClient2 provideHttpClient(Context context, String userAgent) {
        return HttpClientFactory.proxyProvideHttpClient(new HttpClientModule(userAgent, COOKIE_CONFIG), context);
    }

    /**
     * No network agent; cookies kept under the main site (the Builder's default cookie URL).
     */
    private static final HttpInterceptorConfig COOKIE_CONFIG = new HttpInterceptorConfig() {
        @Override
        public boolean getOkHttpInterceptor() {
            return false;
        }

        @Override
        public boolean getURLInterceptor() {
            return false;
        }

        @Override
        public String getCookieUrl() {
            return "http://portal.example";
        }
    };

    /**
     * A cache for clients made besides the main one (which keeps its own in the cache directory).
     */
    @Provides
    @Singleton
    public HttpCache provideCache(Context context) {
        return new DiskCache(new File(context.getCacheDir(), "http-cache"), 10L * 1024 * 1024);
    }

    @Provides
    @Singleton
    public NetState provideNetState(Context context) {
        return new NetState(context);
    }

    @Provides
    @Singleton
    public RequestParamsFactory provideRequestParamsFactory(HttpClient2 httpClient) {
        return new RequestParamsFactory(httpClient);
    }

    @Provides
    @Singleton
    public SharedPreferences provideUserSharedPreferences(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public Downloader provideDownloader(final HttpClient2 httpClient) {
        return new Downloader() {
            @Override
            public RequestHandle download(String url, final File file, final ResponseCallback callback) {
                return httpClient.get(url, new ResponseHandler() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        callback.onFailure(statusCode, errorMsg);
                    }

                    @Override
                    public void onReadBytes(long count, byte[] buffer, int length, long total) {
                        callback.onReadBytes(count, buffer, length, total);
                    }

                    @Override
                    public void onSuccess(byte[] bytes) {
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            out.write(bytes);
                        } catch (IOException e) {
                            callback.onFailure(0, e.getLocalizedMessage());
                            return;
                        }
                        callback.onSuccess(bytes);
                    }
                });
            }
        };
    }
}
