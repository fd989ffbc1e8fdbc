package com.privetix.framework.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.framework.net.http.HttpCache;
import app.di.component.AppInjector;
import app.download.api.Downloader;
import app.http.client.module.HttpRequestClientModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every module binding is wrapped in DoubleCheck (one instance per component); the application and
 * context are asked of the AppInjector on each get().
 */
public final class DaggerNetComponent implements NetComponent {
  private AppInjector applicationComponent;

  private Provider<Context> contextProvider;

  private Provider<String> userAgentProvider;

  private Provider<HttpClient2> httpClientProvider;

  private Provider<HttpCache> cacheProvider;

  private Provider<NetState> netStateProvider;

  private Provider<RequestParamsFactory> requestParamsFactoryProvider;

  private Provider<SharedPreferences> userSharedPreferencesProvider;

  private Provider<Downloader> downloaderProvider;

  private DaggerNetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    final HttpRequestClientModule module = builder.httpRequestClientModule;
    this.userAgentProvider = DoubleCheck.provider(new Factory<String>() {
      @Override
      public String get() {
        return Preconditions.checkNotNull(module.provideUserAgent(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.httpClientProvider = DoubleCheck.provider(new Factory<HttpClient2>() {
      @Override
      public HttpClient2 get() {
        return Preconditions.checkNotNull(module.provideHttpClient(contextProvider.get(), userAgentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.cacheProvider = DoubleCheck.provider(new Factory<HttpCache>() {
      @Override
      public HttpCache get() {
        return Preconditions.checkNotNull(module.provideCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.netStateProvider = DoubleCheck.provider(new Factory<NetState>() {
      @Override
      public NetState get() {
        return Preconditions.checkNotNull(module.provideNetState(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.requestParamsFactoryProvider = DoubleCheck.provider(new Factory<RequestParamsFactory>() {
      @Override
      public RequestParamsFactory get() {
        return Preconditions.checkNotNull(module.provideRequestParamsFactory(httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.userSharedPreferencesProvider = DoubleCheck.provider(new Factory<SharedPreferences>() {
      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNull(module.provideUserSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.downloaderProvider = DoubleCheck.provider(new Factory<Downloader>() {
      @Override
      public Downloader get() {
        return Preconditions.checkNotNull(module.provideDownloader(httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(
        applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public HttpClient2 getAsyncHttpRequestClient() {
    return httpClientProvider.get();
  }

  @Override
  public HttpClient2 getIHttpRequestClient() {
    return httpClientProvider.get();
  }

  @Override
  public HttpCache getCache() {
    return cacheProvider.get();
  }

  @Override
  public Downloader getDownload() {
    return downloaderProvider.get();
  }

  @Override
  public NetState getNetState() {
    return netStateProvider.get();
  }

  @Override
  public RequestParamsFactory getRequestParamsFactory() {
    return requestParamsFactoryProvider.get();
  }

  @Override
  public String getUserAgent() {
    return userAgentProvider.get();
  }

  @Override
  public SharedPreferences getUserSharedPreferences() {
    return userSharedPreferencesProvider.get();
  }

  public static final class Builder {
    private AppInjector applicationComponent;

    private HttpRequestClientModule httpRequestClientModule;

    private Builder() {}

    /**
     * The module gets a default when unset; the application component has none.
     */
    public NetComponent build() {
      if (httpRequestClientModule == null) {
        this.httpRequestClientModule = new HttpRequestClientModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(AppInjector.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetComponent(this);
    }

    public Builder applicationComponent(AppInjector applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder httpRequestClientModule(HttpRequestClientModule httpRequestClientModule) {
      this.httpRequestClientModule = Preconditions.checkNotNull(httpRequestClientModule);
      return this;
    }
  }

  /**
   * The application context of the AppInjector, asked on each get().
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppInjector applicationComponent;

    ContextProvider(AppInjector applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
