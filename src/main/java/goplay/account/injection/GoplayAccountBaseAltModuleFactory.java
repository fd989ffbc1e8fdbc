/*
 * Supplies LoginApi from a ThirdPartyLoginAction for components built with
 * GoplayAccountBaseAltModule. get() passes the stored module and provider to provideInstance,
 * which draws one action from the provider and routes it through proxyProvideGoplayAccount into
 * the module's binding method.
 */
package goplay.account.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.account.api2.LoginApi;
import app.modules.account.action.impl.ThirdPartyLoginAction;

import javax.inject.Provider;

/**
 * Factory for LoginApi. The binding is unscoped, so each get() consults the ThirdPartyLoginAction
 * provider afresh.
 */
public final class GoplayAccountBaseAltModuleFactory implements Factory<LoginApi> {
    private final GoplayAccountBaseAltModule module;
    private final Provider<ThirdPartyLoginAction> provider;

    public GoplayAccountBaseAltModuleFactory(GoplayAccountBaseAltModule module, Provider<ThirdPartyLoginAction> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GoplayAccountBaseAltModuleFactory create(GoplayAccountBaseAltModule module,
                                                        Provider<ThirdPartyLoginAction> provider) {
        return new GoplayAccountBaseAltModuleFactory(module, provider);
    }

    public static LoginApi provideInstance(GoplayAccountBaseAltModule module,
                                           Provider<ThirdPartyLoginAction> provider) {
        // The provider is read before the module method runs, so an exception while building the
        // action propagates from here.
        return proxyProvideGoplayAccount(module , provider.get());
    }

    public static LoginApi proxyProvideGoplayAccount(GoplayAccountBaseAltModule module, ThirdPartyLoginAction source) {
        // The module returns its argument unchanged, so this check throws NullPointerException
        // only when the provider hands back null.
        return Preconditions
                .checkNotNull(module.provideGoplayAccount(source), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginApi get() {
        return provideInstance(this.module, this.provider);
    }

}
