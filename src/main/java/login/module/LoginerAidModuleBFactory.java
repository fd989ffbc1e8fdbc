/*
 * Supplies the qualified ShareRegistrar from LoginerAidModuleB on each get call. It takes a
 * LegacyShareRegisterPresenter from the wrapped provider, hands it to the module's provide method
 * and rejects a null result. The static helpers build the factory or repeat those steps without an
 * instance, so LoginerAidModuleAFactory and this class are interchangeable for the same qualified
 * type.
 */
package login.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.share.register.ShareRegistrar;
import app.share.register.impl.LegacyShareRegisterPresenter;

public final class LoginerAidModuleBFactory implements Factory<ShareRegistrar> {
  private final LoginerAidModuleB module;
  private final Provider<LegacyShareRegisterPresenter> providerProvider;

  public LoginerAidModuleBFactory(
      LoginerAidModuleB module,
      Provider<LegacyShareRegisterPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ShareRegistrar get() {
    return provideInstance(module, providerProvider);
  }

  public static ShareRegistrar provideInstance(
      LoginerAidModuleB module,
      Provider<LegacyShareRegisterPresenter> providerProvider) {
    // The provider is asked for a presenter on every get, so any reuse of the presenter is that
    // provider's concern.
    return proxyProvideILoginerAid(module, providerProvider.get());
  }

  public static LoginerAidModuleBFactory create(
      LoginerAidModuleB module,
      Provider<LegacyShareRegisterPresenter> providerProvider) {
    return new LoginerAidModuleBFactory(module, providerProvider);
  }

  public static ShareRegistrar proxyProvideILoginerAid(
      LoginerAidModuleB instance, LegacyShareRegisterPresenter loginerAidPresenter) {
    // A null from the module method ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideILoginerAid(loginerAidPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
