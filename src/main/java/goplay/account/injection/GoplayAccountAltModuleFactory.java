/*
 * Supplies GoplayAccountAlt. get() hands its stored module and source provider to provideInstance,
 * which fetches a fresh source and passes it through proxyProvideGoplayAccount. That method calls
 * the module binding and rejects a null result. No instance is kept here, so each get() call
 * repeats the whole path.
 */
package goplay.account.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.account.api2.GoplayAccountAlt;
import app.account.impl.GoplayAccountAltSource;

import javax.inject.Provider;

public final class GoplayAccountAltModuleFactory implements Factory<GoplayAccountAlt> {
    private final GoplayAccountAltModule module;
    private final Provider<GoplayAccountAltSource> provider;

    public GoplayAccountAltModuleFactory(GoplayAccountAltModule module, Provider<GoplayAccountAltSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static GoplayAccountAltModuleFactory create(GoplayAccountAltModule module,
                                                    Provider<GoplayAccountAltSource> provider) {
        return new GoplayAccountAltModuleFactory(module, provider);
    }

    public static GoplayAccountAlt provideInstance(GoplayAccountAltModule module,
                                                   Provider<GoplayAccountAltSource> provider) {
        return proxyProvideGoplayAccount(module , provider.get());
    }

    public static GoplayAccountAlt proxyProvideGoplayAccount(GoplayAccountAltModule module, GoplayAccountAltSource source) {
        // Throws NullPointerException with this message if the module returns null. The module
        // returns its argument, so that happens only when the source provider yields null.
        return Preconditions
                .checkNotNull(module.provideGoplayAccount(source), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GoplayAccountAlt get() {
        return provideInstance(this.module, this.provider);
    }

}
