/*
 * Supplies MaterialRepository objects made from a BaseRepository and the Application. Each get()
 * delegates to provideInstance, which resolves both providers anew and constructs a separate
 * MaterialRepository. Whether the BaseRepository inside is shared with other repositories depends
 * only on the provider passed to create.
 */
package app.editor;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MaterialRepositoryFactory implements Factory<MaterialRepository> {
  private final Provider<BaseRepository> baseRepository;

  private final Provider<Application> application;

  public MaterialRepositoryFactory(Provider<BaseRepository> baseRepository,
      Provider<Application> application) {
    this.baseRepository = baseRepository;
    this.application = application;
  }

  @Override
  public MaterialRepository get() {
    return provideInstance(baseRepository, application);
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static MaterialRepositoryFactory create(Provider<BaseRepository> baseRepository,
      Provider<Application> application) {
    return new MaterialRepositoryFactory(baseRepository, application);
  }

  public static MaterialRepository newMaterialRepository(BaseRepository baseRepository,
      Application application) {
    return new MaterialRepository(baseRepository, application);
  }

  public static MaterialRepository provideInstance(Provider<BaseRepository> baseRepository,
      Provider<Application> application) {
    return new MaterialRepository(baseRepository.get(), application.get());
  }
}
