/*
 * Supplies LoginApi from a ThirdPartyLoginAction on behalf of GoplayAccountBaseModule. Each get()
 * runs provideInstance with the stored module and provider, which fetches an action from the
 * provider and passes it to proxyProvideGoplayAccount. That method calls the module and
 * null-checks the result, and nothing is cached between calls.
 */
package goplay.account.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.account.api2.LoginApi;
import app.modules.account.action.impl.ThirdPartyLoginAction;

import javax.inject.Provider;

public final class GoplayAccountBaseModuleFactory implements Factory<LoginApi> {
    private final GoplayAccountBaseModule module;
    private final Provider<ThirdPartyLoginAction> provider;

    public GoplayAccountBaseModuleFactory(GoplayAccountBaseModule module, Provider<ThirdPartyLoginAction> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * create and the public constructor are equivalent: both only store the two arguments, without
     * checks, for later get() calls.
     */
    public static GoplayAccountBaseModuleFactory create(GoplayAccountBaseModule module,
                                                    Provider<ThirdPartyLoginAction> provider) {
        return new GoplayAccountBaseModuleFactory(module, provider);
    }

    public static LoginApi provideInstance(GoplayAccountBaseModule module,
                                                   Provider<ThirdPartyLoginAction> provider) {
        return proxyProvideGoplayAccount(module , provider.get());
    }

    public static LoginApi proxyProvideGoplayAccount(GoplayAccountBaseModule module, ThirdPartyLoginAction source) {
        // A null binding is rejected here.
        return Preconditions
                .checkNotNull(module.provideGoplayAccount(source), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginApi get() {
        return provideInstance(this.module, this.provider);
    }

}
