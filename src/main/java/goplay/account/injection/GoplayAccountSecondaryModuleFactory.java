/*
 * get() hands the stored GoplayAccountSecondaryModule and AccountLoginAction provider to
 * provideInstance. provideInstance reads the provider once and passes the action through
 * proxyProvideGoplayAccount into the module method, then null-checks what comes back. The static
 * methods run the same path for callers that hold the module and provider directly.
 */
package goplay.account.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.account.api2.LoginService;
import app.modules.account.action.impl.AccountLoginAction;

import javax.inject.Provider;

/**
 * Factory for LoginService backed by AccountLoginAction. With no cached field, every get() yields
 * whatever the provider returns.
 */
public final class GoplayAccountSecondaryModuleFactory implements Factory<LoginService> {
    private final GoplayAccountSecondaryModule module;
    private final Provider<AccountLoginAction> provider;

    public GoplayAccountSecondaryModuleFactory(GoplayAccountSecondaryModule module, Provider<AccountLoginAction> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GoplayAccountSecondaryModuleFactory create(GoplayAccountSecondaryModule module,
                                                           Provider<AccountLoginAction> provider) {
        return new GoplayAccountSecondaryModuleFactory(module, provider);
    }

    public static LoginService provideInstance(GoplayAccountSecondaryModule module,
                                               Provider<AccountLoginAction> provider) {
        // provider.get() runs first, so an exception from building the action propagates before
        // the module is consulted.
        return proxyProvideGoplayAccount(module , provider.get());
    }

    public static LoginService proxyProvideGoplayAccount(GoplayAccountSecondaryModule module, AccountLoginAction source) {
        // The module returns its argument, so a null here can only come from the provider.
        return Preconditions
                .checkNotNull(module.provideGoplayAccount(source), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginService get() {
        return provideInstance(this.module, this.provider);
    }

}
