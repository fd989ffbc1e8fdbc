/*
 * Supplies LoginService from an AccountLoginAction for GoplayAccountSharedModule, in the same
 * steps as GoplayAccountSecondaryModuleFactory. get() calls provideInstance with the stored
 * fields, the provider yields an action, and proxyProvideGoplayAccount runs the module method. A
 * null result raises NullPointerException, and no instance is cached between calls.
 */
package goplay.account.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.account.api2.LoginService;
import app.modules.account.action.impl.AccountLoginAction;

import javax.inject.Provider;

public final class GoplayAccountSharedModuleFactory implements Factory<LoginService> {
    private final GoplayAccountSharedModule module;
    private final Provider<AccountLoginAction> provider;

    public GoplayAccountSharedModuleFactory(GoplayAccountSharedModule module, Provider<AccountLoginAction> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Equivalent to the constructor. The arguments are stored without checks, so a null provider
     * fails only at the first get().
     */
    public static GoplayAccountSharedModuleFactory create(GoplayAccountSharedModule module,
                                                             Provider<AccountLoginAction> provider) {
        return new GoplayAccountSharedModuleFactory(module, provider);
    }

    public static LoginService provideInstance(GoplayAccountSharedModule module,
                                               Provider<AccountLoginAction> provider) {
        // The AccountLoginAction is fetched on every call before the module method runs.
        return proxyProvideGoplayAccount(module , provider.get());
    }

    public static LoginService proxyProvideGoplayAccount(GoplayAccountSharedModule module, AccountLoginAction source) {
        return Preconditions
                .checkNotNull(module.provideGoplayAccount(source), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginService get() {
        return provideInstance(this.module, this.provider);
    }

}
