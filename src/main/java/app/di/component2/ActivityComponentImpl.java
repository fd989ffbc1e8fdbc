/*
 * Hand-built Dagger component for one activity scope. The Builder collects an activity module and
 * a parent AppComponent, build() checks that both are present, and the constructor runs initialize
 * to wire one Provider per exposed binding. The activity provider is memoized through DoubleCheck,
 * so activity() returns the same object on every call of one component. Every other binding is a
 * thin Factory that forwards each get() to the parent AppComponent without caching here, so any
 * sharing or scoping of those objects is decided by the parent. Each public accessor simply calls
 * its provider's get().
 */
package app.di.component2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.di.module.ActivityFactory;
import app.di.module.ActivityModule;

import app.di.modules.AggregateModule;

import app.core.data.json.parser.IJsonParser;
import app.core.data.json.parser.JsonParseManager;
import app.core.framework.module.network.HttpClient2;
import app.lib.image.manager.ImageManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent {

    /**
     * Memoized once initialize has run. Every provider field is null before then, but the only
     * constructor calls initialize first.
     */
    private Provider<Activity> activityProvider;
    private Provider<Context> applicationContextProvider;
    private Provider<IJsonParser> iJsonParserProvider;
    private Provider<ImageManager> imageManagerProvider;
    private Provider<JsonParseManager> jsonParseManagerProvider;
    private Provider<HttpClient2> httpClientProvider;
    private Provider<Context> packageContextProvider;
    private Provider<Application> applicationProvider;

    /**
     * Must run before any accessor, because every provider field starts null. The parent is read
     * from the builder here, so each forwarding factory keeps its own reference to the
     * AppComponent given at build time.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck wraps the module-built factory so that the first get() creates the value and
        // later calls, even from other threads, return that same instance.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.baseActivityModule));
        // Forwards to the parent on each call. Preconditions.checkNotNull turns a null from the
        // parent into a NullPointerException with the message below instead of handing null to a
        // caller. Every parent-backed binding below repeats this pattern.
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
    public Activity activity() {
        return activityProvider.get();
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
    public Context packageContext() {
        return packageContextProvider.get();
    }

    /**
     * Private, so the only way in is Builder.build(), which makes sure both inputs are set before
     * initialize reads them.
     */
    private ActivityComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Collects the two required inputs; each setter rejects null immediately and returns this for
     * chaining.
     */
    public static final class Builder {

        private ActivityModule baseActivityModule;
        private AppComponent appComponent;

        /**
         * Only null-checks its argument and keeps nothing, so passing an AggregateModule has no
         * effect on the built component.
         */
        @Deprecated
        public Builder suitDependedActivityComponentModule(
                AggregateModule activityComponentModule) {
            Preconditions.checkNotNull(activityComponentModule);
            return this;
        }

        /**
         * The parent whose methods the forwarding factories call; build() requires it.
         */
        public Builder suitDependedAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module type here is app.di.module.ActivityModule, which feeds ActivityFactory;
         * build() requires it.
         */
        public Builder baseActivityModule(ActivityModule baseActivityModule) {
            this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
            return this;
        }

        /**
         * Checks the module before the parent, so when both are missing the exception names the
         * module. For example, builder().suitDependedAppComponent(app).build() throws an
         * IllegalStateException saying the activity module must be set.
         */
        public ActivityComponent build() {
            if (baseActivityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(this);
        }

        private Builder() {}
    }
}
