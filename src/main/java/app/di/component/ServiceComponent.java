/*
 * Component that returns one Service supplied through a ServiceModule. The Builder rejects a build
 * without the module. initialize wraps a ServiceFactory in DoubleCheck, so service() calls
 * provideService only on first use and returns that same Service afterwards.
 */
package app.di.component;

import android.app.Service;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.module.ServiceFactory;
import app.di.module.ServiceModule;

import javax.inject.Provider;

public final class ServiceComponent implements ServiceInjector {
  private Provider<Service> serviceProvider;

  private ServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(builder.serviceModule));
  }

  @Override
  public Service service() {
    return serviceProvider.get();
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming ServiceModule when baseServiceModule was not called
     * first.
     */
    public ServiceInjector build() {
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      return new ServiceComponent(this);
    }

    public Builder baseServiceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
