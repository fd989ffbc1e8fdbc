/*
 * Supplies the qualified ShareRegistrar from LoginerAidModuleA on each get call. It pulls a
 * ShareRegisterPresenter from the wrapped provider, passes it through the module's provide method
 * and rejects a null result. The static create and provideInstance helpers let callers build the
 * factory or run the same steps without holding an instance.
 */
package login.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.share.register.ShareRegistrar;
import app.share.register.impl.ShareRegisterPresenter;

public final class LoginerAidModuleAFactory implements Factory<ShareRegistrar> {
  private final LoginerAidModuleA module;
  private final Provider<ShareRegisterPresenter> providerProvider;

  public LoginerAidModuleAFactory(
      LoginerAidModuleA module,
      Provider<ShareRegisterPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ShareRegistrar get() {
    return provideInstance(module, providerProvider);
  }

  public static ShareRegistrar provideInstance(
      LoginerAidModuleA module,
      Provider<ShareRegisterPresenter> providerProvider) {
    // The presenter provider is queried on every call, so whether the same presenter comes back
    // each time depends on that provider, not on this factory.
    return proxyProvideILoginerAid(module, providerProvider.get());
  }

  public static LoginerAidModuleAFactory create(
      LoginerAidModuleA module,
      Provider<ShareRegisterPresenter> providerProvider) {
    return new LoginerAidModuleAFactory(module, providerProvider);
  }

  public static ShareRegistrar proxyProvideILoginerAid(
      LoginerAidModuleA instance, ShareRegisterPresenter shareRegisterPresenter) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideILoginerAid(shareRegisterPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
