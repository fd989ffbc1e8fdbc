/*
 * Supplies LoginService backed by a LoginAction for GoplayAccountModule. get() delegates to
 * provideInstance, which takes one LoginAction from the stored provider and feeds it to
 * proxyProvideGoplayAccount. That method invokes the module's binding and throws if it returns
 * null. Every call repeats this and keeps no instance.
 */
package goplay.account.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.account.api2.LoginService;
import app.common.account.api.impl.LoginAction;

import javax.inject.Provider;

public final class GoplayAccountModuleFactory implements Factory<LoginService> {
    private final GoplayAccountModule module;
    private final Provider<LoginAction> provider;

    public GoplayAccountModuleFactory(GoplayAccountModule module, Provider<LoginAction> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GoplayAccountModuleFactory create(GoplayAccountModule module,
                                                 Provider<LoginAction> provider) {
        return new GoplayAccountModuleFactory(module, provider);
    }

    public static LoginService provideInstance(GoplayAccountModule module,
                                               Provider<LoginAction> provider) {
        // Being static, this runs the same path with an explicit module and provider instead of a
        // factory instance.
        return proxyProvideGoplayAccount(module , provider.get());
    }

    public static LoginService proxyProvideGoplayAccount(GoplayAccountModule module, LoginAction source) {
        return Preconditions
                .checkNotNull(module.provideGoplayAccount(source), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginService get() {
        return provideInstance(this.module, this.provider);
    }

}
