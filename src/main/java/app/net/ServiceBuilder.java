/*
 * Turns a base URL, an OkHttpClient and optional converter and call-adapter factories into a
 * Retrofit service proxy. Setters store values and return this for chaining. create validates the
 * required base URL and client, then builds a fresh Retrofit each time, so later setter calls
 * affect only services created afterwards.
 */
package app.net;

import android.text.TextUtils;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceBuilder {

    private String               baseUrl;
    private OkHttpClient         okHttpClient;
    private Converter.Factory    converterFactory;
    private CallAdapter.Factory  callAdapterFactory;

    public <S> S create(Class<S> service) {
        // Runs before the Retrofit builder is touched, so a missing URL or client fails here with
        // IllegalArgumentException rather than inside Retrofit.
        checkConfig();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(okHttpClient);
        // Gson and RxJava2CallAdapterFactory are used only when nothing was set. Setting a converter or call adapter
        // replaces the default rather than adding to it.
        builder.addConverterFactory(converterFactory == null ? GsonConverterFactory.create() : converterFactory);
        builder.addCallAdapterFactory(callAdapterFactory == null ? RxJava2CallAdapterFactory.create() : callAdapterFactory);

        return builder.build().create(service);
    }

    public ServiceBuilder setConverter(Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
        return this;
    }

    public ServiceBuilder setEndPoint(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public ServiceBuilder setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public ServiceBuilder setRxCallAdapter(CallAdapter.Factory callAdapterFactory) {
        this.callAdapterFactory = callAdapterFactory;
        return this;
    }

    /**
     * An empty string counts the same as null for the base URL, while the converter and call
     * adapter may stay null.
     */
    private void checkConfig() {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalArgumentException("base url can not empty!!!");
        }
        if (okHttpClient == null) {
            throw new IllegalArgumentException("okHttpClient can not null!!!");
        }
    }
}
