/*
 * Builds Retrofit service proxies over one OkHttpClient, which a static initializer creates once
 * and the three-argument create shares across calls. That client has a 100-second read timeout and
 * 60-second write and connect timeouts, and it adds LogInterceptor only when
 * AppConstants.IS_APP_DEBUG_LOG is true.
 */
package app.net;

import app.constants.AppConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class HttpHelper {

    private static OkHttpClient sharedClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(100, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);

        if (AppConstants.IS_APP_DEBUG_LOG) {
            builder.addInterceptor(new LogInterceptor());
        }
        sharedClient = builder.build();
    }

    public static <S> S create(String host, Class<S> service, Converter.Factory converter) {
        return create(sharedClient, host, service, converter);
    }

    public static OkHttpClient getOkHttpClient() {
        return sharedClient;
    }

    /**
     * Builds a new Retrofit on each call with only the given converter and no call adapter
     * factory.
     */
    public static <S> S create(OkHttpClient okHttpClient, String host, Class<S> service, Converter.Factory converter) {
        Retrofit builder = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(host)
                .addConverterFactory(converter)
                .build();

        return builder.create(service);
    }
}
