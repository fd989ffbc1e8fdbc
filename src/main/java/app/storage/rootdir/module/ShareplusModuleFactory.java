/*
 * Supplies RootDirSource by calling ShareplusModule.provideAipaishare on the held module instance
 * every time get runs. The result is checked with Preconditions.checkNotNull, so a module method
 * that returns null fails at that call with the given message.
 */
package app.storage.rootdir.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.storage.rootdir.RootDirSource;

public final class ShareplusModuleFactory implements Factory<RootDirSource> {
  private final ShareplusModule module;

  public ShareplusModuleFactory(ShareplusModule module) {
    this.module = module;
  }

  @Override
  public RootDirSource get() {
    return provideInstance(module);
  }

  public static RootDirSource provideInstance(ShareplusModule module) {
    return proxyProvideAipaishare(module);
  }

  public static ShareplusModuleFactory create(ShareplusModule module) {
    return new ShareplusModuleFactory(module);
  }

  public static RootDirSource proxyProvideAipaishare(ShareplusModule instance) {
    return Preconditions.checkNotNull(instance.provideAipaishare(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
