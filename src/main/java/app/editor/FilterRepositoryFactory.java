/*
 * Builds FilterRepository instances from a BaseRepository and the Application. get() goes through
 * provideInstance, which pulls one value from each provider on every call and constructs a new
 * FilterRepository. newFilterRepository instead builds one from values the caller supplies,
 * without touching the providers.
 */
package app.editor;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class FilterRepositoryFactory implements Factory<FilterRepository> {
  private final Provider<BaseRepository> baseRepository;

  private final Provider<Application> application;

  public FilterRepositoryFactory(Provider<BaseRepository> baseRepository,
      Provider<Application> application) {
    this.baseRepository = baseRepository;
    this.application = application;
  }

  @Override
  public FilterRepository get() {
    return provideInstance(baseRepository, application);
  }

  public static FilterRepositoryFactory create(Provider<BaseRepository> baseRepository,
      Provider<Application> application) {
    return new FilterRepositoryFactory(baseRepository, application);
  }

  public static FilterRepository newFilterRepository(BaseRepository baseRepository,
      Application application) {
    return new FilterRepository(baseRepository, application);
  }

  /**
   * BaseRepository is resolved before Application, matching the FilterRepository constructor's
   * parameter order.
   */
  public static FilterRepository provideInstance(Provider<BaseRepository> baseRepository,
      Provider<Application> application) {
    return new FilterRepository(baseRepository.get(), application.get());
  }
}
