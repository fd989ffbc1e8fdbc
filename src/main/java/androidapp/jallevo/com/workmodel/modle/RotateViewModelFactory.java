/*
 * Builds RotateViewModel objects for Dagger from three providers: the Application, a
 * BaseRepository and a MaterialRepository. get() forwards the stored providers to the static
 * provideInstance, which reads each one once and constructs the view model. create is the entry
 * point that starts from providers, and newRotateViewModel is the one that starts from objects.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import app.editor.BaseRepository;
import app.editor.MaterialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RotateViewModelFactory implements Factory<RotateViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseRepository> repositoryProvider;

  private final Provider<MaterialRepository> materialRepositoryProvider;

  public RotateViewModelFactory(Provider<Application> applicationProvider,
      Provider<BaseRepository> repositoryProvider,
      Provider<MaterialRepository> materialRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
  }

  @Override
  public RotateViewModel get() {
    // Each call constructs a fresh RotateViewModel; the factory holds no instance between calls.
    return provideInstance(applicationProvider, repositoryProvider, materialRepositoryProvider);
  }

  public static RotateViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<BaseRepository> repositoryProvider,
      Provider<MaterialRepository> materialRepositoryProvider) {
    return new RotateViewModel(applicationProvider.get(), repositoryProvider.get(), materialRepositoryProvider.get());
  }

  public static RotateViewModelFactory create(Provider<Application> applicationProvider,
      Provider<BaseRepository> repositoryProvider,
      Provider<MaterialRepository> materialRepositoryProvider) {
    return new RotateViewModelFactory(applicationProvider, repositoryProvider, materialRepositoryProvider);
  }

  /**
   * Uses the constructor order application, repository, materialRepository, which is the same
   * order in which provideInstance reads its providers.
   */
  public static RotateViewModel newRotateViewModel(Application application,
      BaseRepository repository, MaterialRepository materialRepository) {
    return new RotateViewModel(application, repository, materialRepository);
  }
}
