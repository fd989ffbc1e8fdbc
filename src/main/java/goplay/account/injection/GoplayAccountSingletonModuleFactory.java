/*
 * Supplies GoplayAccountShared for GoplayAccountSingletonModule. get() forwards the stored module
 * and source provider to provideInstance, which takes one GoplayAccountSharedSource and passes it
 * to proxyProvideGoplayAccount. That method calls the module binding and throws
 * NullPointerException with the given message on a null result. No caching happens here, so the
 * @Singleton scope holds only if the component keeps the first result.
 */
package goplay.account.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.account.api2.GoplayAccountShared;
import app.account.impl.GoplayAccountSharedSource;

import javax.inject.Provider;

public final class GoplayAccountSingletonModuleFactory implements Factory<GoplayAccountShared> {
    private final GoplayAccountSingletonModule module;
    private final Provider<GoplayAccountSharedSource> provider;

    public GoplayAccountSingletonModuleFactory(GoplayAccountSingletonModule module, Provider<GoplayAccountSharedSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GoplayAccountSingletonModuleFactory create(GoplayAccountSingletonModule module,
                                                           Provider<GoplayAccountSharedSource> provider) {
        return new GoplayAccountSingletonModuleFactory(module, provider);
    }

    public static GoplayAccountShared provideInstance(GoplayAccountSingletonModule module,
                                                   Provider<GoplayAccountSharedSource> provider) {
        return proxyProvideGoplayAccount(module , provider.get());
    }

    public static GoplayAccountShared proxyProvideGoplayAccount(GoplayAccountSingletonModule module, GoplayAccountSharedSource source) {
        // The module returns the source unchanged, so this check fails only when the provider
        // yields null.
        return Preconditions
                .checkNotNull(module.provideGoplayAccount(source), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GoplayAccountShared get() {
        return provideInstance(this.module, this.provider);
    }

}
