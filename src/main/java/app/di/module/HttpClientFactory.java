/*
 * Factory that builds the HttpClient2 from HttpClientModule. On each get it pulls a Context from
 * the supplied Provider and passes it to provideHttpClient, then null-checks the result.
 * proxyProvideHttpClient instead uses a caller-given Context and skips the check.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.framework.module.network.HttpClient2;

import javax.inject.Provider;

public final class HttpClientFactory implements Factory<HttpClient2> {
    private final HttpClientModule module;
    private final Provider<Context> contextProvider;

    public HttpClientFactory(HttpClientModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<HttpClient2> create(HttpClientModule module, Provider<Context> contextProvider) {
        return new HttpClientFactory(module, contextProvider);
    }

    /**
     * Proxies {@link HttpClientModule#provideHttpClient(Context)}.
     */
    public static HttpClient2 proxyProvideHttpClient(HttpClientModule instance, Context context) {
        return instance.provideHttpClient(context);
    }

    @Override
    public HttpClient2 get() {
        // Each call constructs a new client with its own cookie jar and cache, so one shared
        // client needs a DoubleCheck wrapper.
        return Preconditions.checkNotNull(module.provideHttpClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
