/*
 * Supplies SimpleAccount values for injection. get, provideInstance and proxyProvideGoplayAccount
 * form a single chain that calls the module's provide method and checks that the result is not
 * null.
 */
package account.di;

import account.model.SimpleAccount;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SimpleAccountModuleFactory implements Factory<SimpleAccount> {
    private final SimpleAccountModule module;
    public SimpleAccountModuleFactory(SimpleAccountModule module) {
        this.module = module;
    }

    public static SimpleAccountModuleFactory create(SimpleAccountModule module) {
        return new SimpleAccountModuleFactory(module);
    }

    public static SimpleAccount provideInstance(SimpleAccountModule module) {
        return proxyProvideGoplayAccount(module);
    }

    public static SimpleAccount proxyProvideGoplayAccount(SimpleAccountModule instance) {
        // checkNotNull throws with this message if the module returns null, so callers of this
        // factory never receive null.
        return Preconditions.checkNotNull(instance.provideGoplayAccount(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SimpleAccount get() {
        // The factory keeps no instance itself, so each call asks the module for a new account.
        return provideInstance(module);
    }
}
