/*
 * Supplies RootDirSource by calling SmartpixelModule.provideAipaishare on the held module instance
 * every time get runs. The result is checked with Preconditions.checkNotNull, so a module method
 * that returns null fails at that call with the given message.
 */
package app.storage.rootdir.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.storage.rootdir.RootDirSource;

public final class SmartpixelModuleFactory implements Factory<RootDirSource> {
  private final SmartpixelModule module;

  public SmartpixelModuleFactory(SmartpixelModule module) {
    this.module = module;
  }

  @Override
  public RootDirSource get() {
    return provideInstance(module);
  }

  public static RootDirSource provideInstance(SmartpixelModule module) {
    return proxyProvideAipaishare(module);
  }

  public static SmartpixelModuleFactory create(SmartpixelModule module) {
    return new SmartpixelModuleFactory(module);
  }

  public static RootDirSource proxyProvideAipaishare(SmartpixelModule instance) {
    return Preconditions.checkNotNull(instance.provideAipaishare(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
