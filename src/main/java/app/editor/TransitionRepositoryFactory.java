/*
 * Supplies TransitionRepository objects whose single dependency is a BaseRepository. get() calls
 * provideInstance, which asks the provider for a BaseRepository each time and wraps it in a new
 * TransitionRepository. No field stores the result, so this class never reuses a repository.
 */
package app.editor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class TransitionRepositoryFactory implements Factory<TransitionRepository> {
  private final Provider<BaseRepository> baseRepository;

  public TransitionRepositoryFactory(Provider<BaseRepository> baseRepository) {
    this.baseRepository = baseRepository;
  }

  @Override
  public TransitionRepository get() {
    return provideInstance(baseRepository);
  }

  public static TransitionRepositoryFactory create(Provider<BaseRepository> baseRepository) {
    return new TransitionRepositoryFactory(baseRepository);
  }

  public static TransitionRepository newTransitionRepository(BaseRepository baseRepository) {
    return new TransitionRepository(baseRepository);
  }

  public static TransitionRepository provideInstance(Provider<BaseRepository> baseRepository) {
    return new TransitionRepository(baseRepository.get());
  }
}
