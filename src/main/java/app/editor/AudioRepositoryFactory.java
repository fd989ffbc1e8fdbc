/*
 * Supplies AudioRepository instances built from a BaseRepository and an EditorViewModel, the
 * latter held in the field named workObservers. Each get() resolves both providers through
 * provideInstance and constructs a fresh repository. Whether repositories share a BaseRepository
 * or EditorViewModel depends on how those providers were bound.
 */
package app.editor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AudioRepositoryFactory implements Factory<AudioRepository> {
  private final Provider<BaseRepository> baseRepository;

  private final Provider<EditorViewModel> workObservers;

  public AudioRepositoryFactory(Provider<BaseRepository> baseRepository,
      Provider<EditorViewModel> workObservers) {
    this.baseRepository = baseRepository;
    this.workObservers = workObservers;
  }

  @Override
  public AudioRepository get() {
    return provideInstance(baseRepository, workObservers);
  }

  /**
   * Only wraps the constructor and does no lookups, so the providers are first queried when get()
   * is called.
   */
  public static AudioRepositoryFactory create(Provider<BaseRepository> baseRepository,
      Provider<EditorViewModel> workObservers) {
    return new AudioRepositoryFactory(baseRepository, workObservers);
  }

  public static AudioRepository newAudioRepository(BaseRepository baseRepository,
      EditorViewModel workObservers) {
    return new AudioRepository(baseRepository, workObservers);
  }

  public static AudioRepository provideInstance(Provider<BaseRepository> baseRepository,
      Provider<EditorViewModel> workObservers) {
    return new AudioRepository(baseRepository.get(), workObservers.get());
  }
}
