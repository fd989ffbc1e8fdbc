/*
 * Creates PipRepository in two steps. A constructor takes a BaseRepository and an EditorViewModel
 * (field workObservers), then SaveTempUtils is injected into a field through
 * PipRepositoryMembersInjector. provideInstance does both steps on every call, and get() delegates
 * to it, so each get() yields a fully wired new instance.
 */
package app.editor;

import com.jallevo.androidapp.utils.utils.SaveTempUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PipRepositoryFactory implements Factory<PipRepository> {
  private final Provider<BaseRepository> baseRepository;

  private final Provider<EditorViewModel> workObservers;

  private final Provider<SaveTempUtils> saveTempUtils;

  public PipRepositoryFactory(Provider<BaseRepository> baseRepository,
      Provider<EditorViewModel> workObservers, Provider<SaveTempUtils> saveTempUtils) {
    this.baseRepository = baseRepository;
    this.workObservers = workObservers;
    this.saveTempUtils = saveTempUtils;
  }

  @Override
  public PipRepository get() {
    return provideInstance(baseRepository, workObservers, saveTempUtils);
  }

  public static PipRepositoryFactory create(Provider<BaseRepository> baseRepository,
      Provider<EditorViewModel> workObservers, Provider<SaveTempUtils> saveTempUtils) {
    return new PipRepositoryFactory(baseRepository, workObservers, saveTempUtils);
  }

  /**
   * Runs only the constructor. The result's saveTempUtils field is not assigned here and has to be
   * injected afterwards, for instance with PipRepositoryMembersInjector.
   */
  public static PipRepository newPipRepository(BaseRepository baseRepository,
      EditorViewModel workObservers) {
    return new PipRepository(baseRepository, workObservers);
  }

  public static PipRepository provideInstance(Provider<BaseRepository> baseRepository,
      Provider<EditorViewModel> workObservers, Provider<SaveTempUtils> saveTempUtils) {
    PipRepository instance = new PipRepository(baseRepository.get(), workObservers.get());
    PipRepositoryMembersInjector.injectSaveTempUtils(instance, saveTempUtils.get());
    return instance;
  }
}
