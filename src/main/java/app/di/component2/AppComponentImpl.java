/*
 * Hand-built root Dagger component. The Builder gathers the app, package-context, network and
 * service-provider modules, and initialize turns them into a graph of providers in which every
 * binding is memoized with DoubleCheck, so each component instance hands out one shared object per
 * binding. Providers are wired in dependency order: the contexts and the Application first, then
 * the HTTP client on the application context, then the image loader and manager on the
 * Application, and finally the JSON chain of converter, parser, parse task and parse manager.
 * Accessors call get() on the matching provider, which creates each object lazily on its first
 * request.
 */
package app.di.component2;

import app.di.module.AppContextFactory;
import app.di.module.AppContextModule;
import app.di.module.AppContextProviderFactory;
import app.di.module.AppModule;
import app.di.module.ApplicationFactory;
import app.di.module.HttpClientFactory;
import app.di.module.HttpClientModule;

import app.di.modules.EmptyModule;
import app.di.modules.GsonManagerFactory;
import app.di.modules.ImageManagerFactory;
import app.di.modules.JsonParserFactory;
import app.di.modules.ServiceProvidersModule;

import app.core.data.json.converter.JsonConverter;
import app.core.data.json.converter.JsonConverter_Factory;
import app.core.data.json.parser.IJsonParser;
import app.core.data.json.parser.JsonParseManager;
import app.core.data.json.task.JsonParseTask;
import app.core.data.json.task.JsonParseTask_Factory;
import app.core.data.json.task.JsonParseTask_MembersInjector;
import app.core.framework.module.network.HttpClient2;
import app.lib.image.loader.ImageLoader;
import app.lib.image.loader.ImageLoader_Factory;
import app.lib.image.manager.ImageManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {

    private MembersInjector<JsonParseTask> jsonParserMembersInjector;
    private Provider<android.content.Context> applicationContextProvider;
    private Provider<android.content.Context> packageContextProvider;
    private Provider<android.app.Application> applicationProvider;
    private Provider<HttpClient2> httpClientProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<JsonConverter> gsonProvider;
    private Provider<IJsonParser> iJsonParserProvider;
    private Provider<ImageManager> imageManagerProvider;
    private Provider<JsonParseTask> jsonParseTaskProvider;
    private Provider<JsonParseManager> jsonParseManagerProvider;

    /**
     * Order matters here. Each create call captures a provider field as it is at that moment, so a
     * provider must be assigned before any later line passes it in. Moving the HTTP client line
     * above the application-context line, for example, would hand the HTTP client factory null.
     */
    private void initialize(final Builder builder) {
        this.applicationContextProvider =
                DoubleCheck.provider(AppContextFactory.create(builder.baseAppModule));
        this.packageContextProvider =
                DoubleCheck.provider(AppContextProviderFactory.create(builder.basePackageContextModule));
        this.applicationProvider =
                DoubleCheck.provider(ApplicationFactory.create(builder.baseAppModule));
        this.httpClientProvider =
                DoubleCheck.provider(HttpClientFactory.create(builder.networkModule, applicationContextProvider));
        this.imageLoaderProvider = DoubleCheck.provider(ImageLoader_Factory.create(applicationProvider));
        this.imageManagerProvider =
                DoubleCheck.provider(ImageManagerFactory.create(builder.suitDependedAppComponentModule, imageLoaderProvider));
        // The converter factory takes no module, so this binding depends on nothing set in the
        // builder.
        this.gsonProvider = DoubleCheck.provider(JsonConverter_Factory.create());
        this.iJsonParserProvider =
                DoubleCheck.provider(JsonParserFactory.create(builder.suitDependedAppComponentModule, gsonProvider));
        // The members injector is not memoized; it supplies the parser to each JsonParseTask the
        // task factory builds. Because the task provider is memoized, it supplies one task per
        // component.
        this.jsonParserMembersInjector = JsonParseTask_MembersInjector.create(iJsonParserProvider);
        this.jsonParseTaskProvider =
                DoubleCheck.provider(JsonParseTask_Factory.create(jsonParserMembersInjector));
        this.jsonParseManagerProvider =
                DoubleCheck.provider(GsonManagerFactory.create(builder.suitDependedAppComponentModule, jsonParseTaskProvider));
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

    private AppComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static final class Builder {

        /**
         * Required; supplies both the application context and the Application.
         */
        private AppModule baseAppModule;
        /**
         * Required; used only for the package context binding.
         */
        private AppContextModule basePackageContextModule;
        private HttpClientModule networkModule;
        /**
         * Optional; build() creates a default instance when it is unset. It backs the image
         * manager, JSON parser and parse manager factories.
         */
        private ServiceProvidersModule suitDependedAppComponentModule;

        /**
         * Only null-checks its argument and keeps nothing, so it has no effect on the built
         * component.
         */
        @Deprecated
        public Builder suitNoScopeModules(EmptyModule emptyModule) {
            Preconditions.checkNotNull(emptyModule);
            return this;
        }

        public Builder suitDependedAppComponentModule(
                ServiceProvidersModule serviceProvidersModule) {
            this.suitDependedAppComponentModule = Preconditions.checkNotNull(serviceProvidersModule);
            return this;
        }

        public Builder baseAppModule(AppModule baseAppModule) {
            this.baseAppModule = Preconditions.checkNotNull(baseAppModule);
            return this;
        }

        public Builder networkModule(HttpClientModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder basePackageContextModule(
                AppContextModule basePackageContextModule) {
            this.basePackageContextModule = Preconditions.checkNotNull(basePackageContextModule);
            return this;
        }

        /**
         * Checks the three required modules in a fixed order and throws an IllegalStateException
         * naming the first missing one. For example, with only baseAppModule set, the message
         * names AppContextModule. A missing service-provider module is replaced with a new default
         * instance rather than rejected.
         */
        public AppComponent build() {
            if (baseAppModule == null) {
                throw new IllegalStateException(
                        AppModule.class.getCanonicalName() + " must be set");
            }
            if (basePackageContextModule == null) {
                throw new IllegalStateException(
                        AppContextModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                throw new IllegalStateException(
                        HttpClientModule.class.getCanonicalName() + " must be set");
            }
            if (suitDependedAppComponentModule == null) {
                this.suitDependedAppComponentModule = new ServiceProvidersModule();
            }
            return new AppComponentImpl(this);
        }

        private Builder() {}
    }
}
