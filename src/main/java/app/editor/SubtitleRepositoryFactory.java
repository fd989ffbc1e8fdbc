/*
 * Produces SubtitleEditor objects, though the class is named for a subtitle repository, from a
 * BaseRepository, the Application and an EditorViewModel held in the field workObservers. get()
 * hands the three providers to provideInstance, which resolves each once per call in that order
 * and constructs a new SubtitleEditor.
 */
package app.editor;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SubtitleRepositoryFactory implements Factory<SubtitleEditor> {
  private final Provider<BaseRepository> baseRepository;

  private final Provider<Application> application;

  private final Provider<EditorViewModel> workObservers;

  public SubtitleRepositoryFactory(Provider<BaseRepository> baseRepository,
      Provider<Application> application, Provider<EditorViewModel> workObservers) {
    this.baseRepository = baseRepository;
    this.application = application;
    this.workObservers = workObservers;
  }

  @Override
  public SubtitleEditor get() {
    return provideInstance(baseRepository, application, workObservers);
  }

  public static SubtitleRepositoryFactory create(Provider<BaseRepository> baseRepository,
      Provider<Application> application, Provider<EditorViewModel> workObservers) {
    return new SubtitleRepositoryFactory(baseRepository, application, workObservers);
  }

  /**
   * Takes already resolved values in the same order as the constructor: base repository,
   * application, view model. The providers are not used.
   */
  public static SubtitleEditor newSubtitleRepository(BaseRepository baseRepository,
      Application application, EditorViewModel workObservers) {
    return new SubtitleEditor(baseRepository, application, workObservers);
  }

  public static SubtitleEditor provideInstance(Provider<BaseRepository> baseRepository,
      Provider<Application> application, Provider<EditorViewModel> workObservers) {
    return new SubtitleEditor(baseRepository.get(), application.get(), workObservers.get());
  }
}
