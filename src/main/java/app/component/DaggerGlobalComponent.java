/*
 * Implements GlobalComponent by passing most getters through to a NetComponent and building the
 * statistics manager and the two cookie managers itself. Builder collects the NetComponent and two
 * modules, and the private constructor wires providers in initialize. Each pass-through getter
 * null-checks the NetComponent's result. The cookie managers and the statistics manager are
 * wrapped in DoubleCheck, so each is created on first request and reused after that.
 */
package app.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.component.NetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.component.di.GlobalModule;
import app.cookie.CookieManager;
import app.cookie.impl.MainSiteCookieManagerFactory;
import app.cookie.impl.GoplayCookieManagerFactory;
import app.cookie.module.CookieManagerModule;
import app.cookie.module.CookieManagerModuleFactory;
import app.cookie.module.GoplayCookieManagerModuleFactory;
import app.download.api.Downloader;
import app.core.framework.net.http.HttpCache;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import statistics.StatisticsManager;
import statistics.module.StatisticsModule;
import statistics.module.StatisticsModuleFactory;

import javax.inject.Provider;

public final class DaggerGlobalComponent implements GlobalComponent {
  /**
   * Wrapped in DoubleCheck, so the StatisticsModule factory runs at most once and every
   * getStatisticsManager call returns that one instance.
   */
  private Provider<StatisticsManager> statisticsManagerProvider;

  /**
   * Reads the context from netComponent on each get rather than holding a copy; it is shared by
   * both cookie factories.
   */
  private ContextProvider contextProvider;

  /**
   * Shared by both cookie factories. Like contextProvider, it asks netComponent for the async
   * client on each get.
   */
  private AsyncHttpClientProvider asyncHttpClientProvider;

  /**
   * Takes the context and async client through the two providers above, and feeds the module
   * factory behind cookieManagerProvider.
   */
  private MainSiteCookieManagerFactory cookieStoreFactory;

  private Provider<CookieManager> cookieManagerProvider;

  private GoplayCookieManagerFactory goplayCookieStoreFactory;

  /**
   * Built from the same cookieManagerModule as cookieManagerProvider but memoized on its own,
   * backing the qualified getGoplayCookieManager.
   */
  private Provider<CookieManager> goplayCookieManagerProvider;

  private NetComponent netComponent;

  /**
   * Reached only through Builder.build, which has already filled in default modules and ensured
   * netComponent is set.
   */
  private DaggerGlobalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the two small providers must exist before the cookie factories that take them,
   * and each factory before the DoubleCheck wrapping it. The providers only store netComponent, so
   * they read nothing from it here.
   */
  private void initialize(final Builder builder) {

    this.netComponent = builder.netComponent;
    this.statisticsManagerProvider =
        DoubleCheck.provider(StatisticsModuleFactory.create(builder.statisticsModule));

    this.contextProvider = new ContextProvider(builder.netComponent);

    this.asyncHttpClientProvider = new AsyncHttpClientProvider(builder.netComponent);
    this.cookieStoreFactory =
        MainSiteCookieManagerFactory.create(contextProvider, asyncHttpClientProvider);

    this.cookieManagerProvider =
        DoubleCheck.provider(
            CookieManagerModuleFactory.create(
                builder.cookieManagerModule, cookieStoreFactory));

    this.goplayCookieStoreFactory =
        GoplayCookieManagerFactory.create(contextProvider, asyncHttpClientProvider);

    this.goplayCookieManagerProvider =
        DoubleCheck.provider(
            GoplayCookieManagerModuleFactory.create(
                builder.cookieManagerModule, goplayCookieStoreFactory));
  }

  @Override
  public Application application() {
    // Pass-through getters like this one throw NullPointerException with this message if
    // netComponent returns null, instead of handing null to callers.
    return Preconditions.checkNotNull(
        netComponent.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(
        netComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HttpClient2 getAsyncHttpRequestClient() {
    return Preconditions.checkNotNull(
        netComponent.getAsyncHttpRequestClient(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HttpCache getCache() {
    return Preconditions.checkNotNull(
        netComponent.getCache(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CookieManager getCookieManager() {
    // First call builds the manager; later calls return the same object.
    return cookieManagerProvider.get();
  }

  @Override
  public Downloader getDownload() {
    return Preconditions.checkNotNull(
        netComponent.getDownload(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CookieManager getGoplayCookieManager() {
    // Memoized apart from getCookieManager, so the two getters keep their own cached managers.
    return goplayCookieManagerProvider.get();
  }

  @Override
  public HttpClient2 getIHttpRequestClient() {
    return Preconditions.checkNotNull(
        netComponent.getIHttpRequestClient(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NetState getNetState() {
    return Preconditions.checkNotNull(
        netComponent.getNetState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RequestParamsFactory getRequestParamsFactory() {
    return Preconditions.checkNotNull(
        netComponent.getRequestParamsFactory(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatisticsManager getStatisticsManager() {
    return statisticsManagerProvider.get();
  }

  @Override
  public String getUserAgent() {
    return Preconditions.checkNotNull(
        netComponent.getUserAgent(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharedPreferences getUserSharedPreferences() {
    return Preconditions.checkNotNull(
        netComponent.getUserSharedPreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Only netComponent is required; both modules fall back to new default instances in build.
   * Setting a field twice keeps the last value.
   */
  public static final class Builder {
    private NetComponent netComponent;

    private CookieManagerModule cookieManagerModule;

    private StatisticsModule statisticsModule;

    private Builder() {}

    /**
     * For example, builder().netComponent(nc).build() uses a fresh StatisticsModule and
     * CookieManagerModule, while build() without netComponent throws IllegalStateException.
     */
    public GlobalComponent build() {
      if (statisticsModule == null) {
        this.statisticsModule = new StatisticsModule();
      }
      if (cookieManagerModule == null) {
        this.cookieManagerModule = new CookieManagerModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGlobalComponent(this);
    }

    /**
     * Only rejects null; the module passed in is not stored and does not affect the component.
     */
    @Deprecated
    public Builder privetixGlobalModule(GlobalModule globalModule) {
      Preconditions.checkNotNull(globalModule);
      return this;
    }

    /**
     * A null argument throws at once, so build can never see a null netComponent that was set
     * explicitly.
     */
    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public Builder privetixCookieManagerModule(CookieManagerModule cookieManagerModule) {
      this.cookieManagerModule = Preconditions.checkNotNull(cookieManagerModule);
      return this;
    }

    public Builder privetixStatisticsModule(StatisticsModule statisticsModule) {
      this.statisticsModule = Preconditions.checkNotNull(statisticsModule);
      return this;
    }
  }

  /**
   * Adapts netComponent.context() to a Provider so the cookie factories can take it, checking for
   * null on every get.
   */
  private static class ContextProvider implements Provider<Context> {
    private final NetComponent netComponent;

    ContextProvider(NetComponent netComponent) {
      this.netComponent = netComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          netComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter as ContextProvider, for the async HTTP client.
   */
  private static class AsyncHttpClientProvider implements Provider<HttpClient2> {
    private final NetComponent netComponent;

    AsyncHttpClientProvider(NetComponent netComponent) {
      this.netComponent = netComponent;
    }

    @Override
    public HttpClient2 get() {
      return Preconditions.checkNotNull(
          netComponent.getAsyncHttpRequestClient(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
