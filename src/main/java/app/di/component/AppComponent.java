/*
 * Component that exposes the Application and two Contexts, built from an AppModule and an
 * AppContextModule. Builder requires both modules. initialize wraps one factory per binding in
 * DoubleCheck, so each getter runs its provide method once and then returns the cached value.
 * applicationContext comes from AppModule through the Application's getApplicationContext, while
 * packageContext is whatever Context was handed to AppContextModule.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.module.AppContextFactory;
import app.di.module.AppContextModule;
import app.di.module.AppContextProviderFactory;
import app.di.module.AppModule;
import app.di.module.ApplicationFactory;

import javax.inject.Provider;

public final class AppComponent implements AppInjector {
  private Provider<Context> applicationContextProvider;

  private Provider<Context> packageContextProvider;

  private Provider<Application> applicationProvider;

  private AppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments does not matter: each provider reads only its own module, and
   * none calls that module until its getter is first used.
   */
  private void initialize(final Builder builder) {
    this.applicationContextProvider = DoubleCheck.provider(AppContextFactory.create(builder.appModule));
    this.packageContextProvider = DoubleCheck.provider(AppContextProviderFactory.create(builder.appContextModule));
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public Context applicationContext() {
    return applicationContextProvider.get();
  }

  @Override
  public Context packageContext() {
    return packageContextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private AppContextModule appContextModule;

    private Builder() {
    }

    /**
     * Both checks run before construction, so a missing module fails here rather than as a
     * NullPointerException inside a later getter call.
     */
    public AppInjector build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (appContextModule == null) {
        throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponent(this);
    }

    public Builder baseAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder basePackageContextModule(AppContextModule appContextModule) {
      this.appContextModule = Preconditions.checkNotNull(appContextModule);
      return this;
    }
  }
}
