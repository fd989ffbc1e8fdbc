/*
 * Hand-built Dagger component for one service. The Builder collects a service module and the
 * parent AppComponent, build() checks both, and the constructor runs initialize to assign one
 * provider per binding. Only the service binding is memoized through DoubleCheck, so service()
 * returns the same instance on every call of one component. The context, Application, HTTP client,
 * image manager and JSON bindings are forwarding factories that ask the parent on every get(), so
 * any sharing of those objects comes from the parent, not from here. Accessors just call get() on
 * their provider.
 */
package app.di.component2;

import android.app.Application;
import android.content.Context;

import app.di.module.ServiceFactory;
import app.di.module.ServiceModule;

import app.di.modules.ServiceAggregateModule;

import app.core.data.json.parser.IJsonParser;
import app.core.data.json.parser.JsonParseManager;
import app.core.framework.module.network.HttpClient2;
import app.lib.image.manager.ImageManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceComponentImpl implements ServiceComponent {

    /**
     * Memoized service binding, built from the service module's factory.
     */
    private Provider<android.app.Service> serviceProvider;
    private Provider<android.content.Context> applicationContextProvider;

    private Provider<android.app.Application> applicationProvider;
    private Provider<android.content.Context> packageContextProvider;
    private Provider<IJsonParser> iJsonParserProvider;
    private Provider<ImageManager> imageManagerProvider;
    private Provider<JsonParseManager> jsonParseManagerProvider;
    private Provider<HttpClient2> httpClientProvider;

    /**
     * Must run before any accessor, because all provider fields start null. It is called only from
     * the private constructor, which build() reaches only after validation.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck makes the first get() create the service, and every later call, on any
        // thread, returns that one instance.
        this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(builder.baseServiceModule));
        // Each forwarding factory copies the builder's parent reference once and calls the
        // matching parent method on every get(). checkNotNull turns a null answer into a
        // NullPointerException with the message below instead of passing null on. The blocks below
        // follow the same pattern.
        this.applicationContextProvider =
                new Factory<Context>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Context get() {
                        return Preconditions.checkNotNull(
                                appComponent.applicationContext(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.packageContextProvider =
                new Factory<Context>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Context get() {
                        return Preconditions.checkNotNull(
                                appComponent.packageContext(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.applicationProvider =
                new Factory<Application>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Application get() {
                        return Preconditions.checkNotNull(
                                appComponent.application(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.httpClientProvider =
                new Factory<HttpClient2>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public HttpClient2 get() {
                        return Preconditions.checkNotNull(
                                appComponent.httpClient(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.imageManagerProvider =
                new Factory<ImageManager>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ImageManager get() {
                        return Preconditions.checkNotNull(
                                appComponent.getImageManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.jsonParseManagerProvider =
                new Factory<JsonParseManager>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public JsonParseManager get() {
                        return Preconditions.checkNotNull(
                                appComponent.getJsonParseManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.iJsonParserProvider =
                new Factory<IJsonParser>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public IJsonParser get() {
                        return Preconditions.checkNotNull(
                                appComponent.getIJsonParser(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public android.app.Application application() {
        return applicationProvider.get();
    }

    @Override
    public android.content.Context applicationContext() {
        return applicationContextProvider.get();
    }

    @Override
    public IJsonParser getIJsonParser() {
        return iJsonParserProvider.get();
    }

    @Override
    public ImageManager getImageManager() {
        return imageManagerProvider.get();
    }

    @Override
    public JsonParseManager getJsonParseManager() {
        return jsonParseManagerProvider.get();
    }

    @Override
    public HttpClient2 httpClient() {
        return httpClientProvider.get();
    }

    @Override
    public android.content.Context packageContext() {
        return packageContextProvider.get();
    }

    @Override
    public android.app.Service service() {
        return serviceProvider.get();
    }

    /**
     * Private, so construction always goes through Builder.build().
     */
    private ServiceComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Collects the two required inputs; setters reject null at once and return this for chaining.
     */
    public static final class Builder {

        private ServiceModule baseServiceModule;
        private AppComponent appComponent;

        /**
         * Only null-checks its argument and stores nothing, so it has no effect on the built
         * component.
         */
        @Deprecated
        public Builder suitDependedServiceComponentModule(
                ServiceAggregateModule suitDependedServiceComponentModule) {
            Preconditions.checkNotNull(suitDependedServiceComponentModule);
            return this;
        }

        /**
         * The parent component that every forwarding factory calls; build() requires it.
         */
        public Builder suitDependedAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Source of the service binding; build() requires it.
         */
        public Builder baseServiceModule(ServiceModule baseServiceModule) {
            this.baseServiceModule = Preconditions.checkNotNull(baseServiceModule);
            return this;
        }

        /**
         * Validates the module before the parent, so when both are missing the exception names
         * ServiceModule. For example, builder().baseServiceModule(m).build() throws an
         * IllegalStateException naming AppComponent, while adding suitDependedAppComponent(app)
         * returns a new component.
         */
        public ServiceComponent build() {
            if (baseServiceModule == null) {
                throw new IllegalStateException(
                        ServiceModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ServiceComponentImpl(this);
        }

        private Builder() {}
    }
}
