/*
 * Builds EditorViewModel2 objects, despite the factory's name, from six dependencies:
 * MaterialRepository, PipRepository, AudioRepository, BaseRepository, AppExecutors and an
 * EditorViewModel stored as workObservers. get() routes through provideInstance, which resolves
 * every provider once per call and passes the values positionally to the EditorViewModel2
 * constructor, so each get() returns a new object. The factories for MaterialRepository,
 * PipRepository and AudioRepository also draw on a Provider<BaseRepository>. Those repositories
 * share one BaseRepository with the baseRepository argument only if that provider returns the same
 * object.
 */
package app.editor;

import com.jallevo.mediaoperation.dagger.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class WorkRepositoryFactory implements Factory<EditorViewModel2> {
  private final Provider<MaterialRepository> materialRepository;

  private final Provider<PipRepository> pipRepository;

  private final Provider<AudioRepository> audioRepository;

  private final Provider<BaseRepository> baseRepository;

  private final Provider<AppExecutors> appExecutors;

  private final Provider<EditorViewModel> workObservers;

  public WorkRepositoryFactory(Provider<MaterialRepository> materialRepository,
      Provider<PipRepository> pipRepository, Provider<AudioRepository> audioRepository,
      Provider<BaseRepository> baseRepository,
      Provider<AppExecutors> appExecutors,
      Provider<EditorViewModel> workObservers) {
    this.materialRepository = materialRepository;
    this.pipRepository = pipRepository;
    this.audioRepository = audioRepository;
    this.baseRepository = baseRepository;
    this.appExecutors = appExecutors;
    this.workObservers = workObservers;
  }

  @Override
  public EditorViewModel2 get() {
    return provideInstance(materialRepository, pipRepository, audioRepository, baseRepository, appExecutors, workObservers);
  }

  public static WorkRepositoryFactory create(Provider<MaterialRepository> materialRepository,
      Provider<PipRepository> pipRepository, Provider<AudioRepository> audioRepository,
      Provider<BaseRepository> baseRepository,
      Provider<AppExecutors> appExecutors,
      Provider<EditorViewModel> workObservers) {
    return new WorkRepositoryFactory(materialRepository, pipRepository, audioRepository, baseRepository, appExecutors, workObservers);
  }

  public static EditorViewModel2 newWorkRepository(MaterialRepository materialRepository,
      PipRepository pipRepository, AudioRepository audioRepository,
      BaseRepository baseRepository, AppExecutors appExecutors,
      EditorViewModel workObservers) {
    return new EditorViewModel2(materialRepository, pipRepository, audioRepository, baseRepository, appExecutors, workObservers);
  }

  /**
   * Provider order mirrors the constructor. Because all six parameter types differ, a swapped
   * argument fails to compile rather than silently miswiring.
   */
  public static EditorViewModel2 provideInstance(
      Provider<MaterialRepository> materialRepository, Provider<PipRepository> pipRepository,
      Provider<AudioRepository> audioRepository, Provider<BaseRepository> baseRepository,
      Provider<AppExecutors> appExecutors,
      Provider<EditorViewModel> workObservers) {
    return new EditorViewModel2(materialRepository.get(), pipRepository.get(), audioRepository.get(), baseRepository.get(), appExecutors.get(), workObservers.get());
  }
}
