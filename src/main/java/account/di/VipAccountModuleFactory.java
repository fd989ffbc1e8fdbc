/*
 * Supplies VipAccount values by passing a module call through a null check. The static methods let
 * callers reach the same path without creating a factory.
 */
package account.di;

import account.model.VipAccount;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VipAccountModuleFactory implements Factory<VipAccount> {
    private final VipAccountModule module;
    public VipAccountModuleFactory(VipAccountModule module) {
        this.module = module;
    }

    public static VipAccountModuleFactory create(VipAccountModule module) {
        return new VipAccountModuleFactory(module);
    }

    public static VipAccount provideInstance(VipAccountModule module) {
        return proxyProvideGoplayAccount(module);
    }

    public static VipAccount proxyProvideGoplayAccount(VipAccountModule instance) {
        // A null return from the module throws here with this message instead of reaching the
        // caller.
        return Preconditions.checkNotNull(instance.provideGoplayAccount(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VipAccount get() {
        // No caching happens here: each call yields whatever the module returns, which is a new
        // VipAccountImpl.
        return provideInstance(module);
    }
}
