/*
 * Supplies GoplayAccountShared for GoplayAccountSharedSingletonModule. provideInstance draws a
 * GoplayAccountSharedSource from the stored provider and passes it through
 * proxyProvideGoplayAccount, which calls the module and rejects null. The binding is @Singleton,
 * but this factory keeps no instance: each get() repeats the whole path, so there is one instance
 * only if the component caches what this factory returns.
 */
package goplay.account.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.account.api2.GoplayAccountShared;
import app.account.impl.GoplayAccountSharedSource;

import javax.inject.Provider;

public final class GoplayAccountSharedSingletonModuleFactory implements Factory<GoplayAccountShared> {
    private final GoplayAccountSharedSingletonModule module;
    private final Provider<GoplayAccountSharedSource> provider;

    public GoplayAccountSharedSingletonModuleFactory(GoplayAccountSharedSingletonModule module, Provider<GoplayAccountSharedSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GoplayAccountSharedSingletonModuleFactory create(GoplayAccountSharedSingletonModule module,
                                                                Provider<GoplayAccountSharedSource> provider) {
        return new GoplayAccountSharedSingletonModuleFactory(module, provider);
    }

    public static GoplayAccountShared provideInstance(GoplayAccountSharedSingletonModule module,
                                                      Provider<GoplayAccountSharedSource> provider) {
        // One source is requested per call, and the provider's own scoping decides whether that is
        // a new object.
        return proxyProvideGoplayAccount(module , provider.get());
    }

    public static GoplayAccountShared proxyProvideGoplayAccount(GoplayAccountSharedSingletonModule module, GoplayAccountSharedSource source) {
        return Preconditions
                .checkNotNull(module.provideGoplayAccount(source), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GoplayAccountShared get() {
        return provideInstance(this.module, this.provider);
    }

}
