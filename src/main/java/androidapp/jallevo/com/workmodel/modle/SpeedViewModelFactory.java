/*
 * Builds SpeedViewModel objects for Dagger from five providers: the Application, a BaseRepository,
 * a MaterialRepository, AppExecutors and an ObjectBox Box of MaterialTable. Construction stores
 * the providers without calling them. get() passes them to the static provideInstance, which
 * resolves each one and calls the SpeedViewModel constructor. create returns a factory over the
 * given providers, and newSpeedViewModel constructs the view model from objects that are already
 * resolved.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import app.editor.BaseRepository;
import app.editor.MaterialRepository;

import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.dagger.AppExecutors;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

public final class SpeedViewModelFactory implements Factory<SpeedViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseRepository> repositoryProvider;

  private final Provider<MaterialRepository> materialRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Same Box of MaterialTable provider type that ReverseViewModelFactory and
   * TransitionViewModelFactory take, so one binding of that type can feed all three.
   */
  private final Provider<Box<MaterialTable>> materialBoxProvider;

  /**
   * Parameter order here is application, repository, materialRepository, AppExecutors, box;
   * TransitionViewModelFactory puts materialRepository first, so argument lists cannot be copied
   * between the two.
   */
  public SpeedViewModelFactory(Provider<Application> applicationProvider,
      Provider<BaseRepository> repositoryProvider, Provider<MaterialRepository> materialRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialBoxProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.materialBoxProvider = materialBoxProvider;
  }

  @Override
  public SpeedViewModel get() {
    // Builds a new SpeedViewModel per call; nothing resolved from the providers is kept in the
    // factory.
    return provideInstance(applicationProvider, repositoryProvider, materialRepositoryProvider, appExecutorsProvider, materialBoxProvider);
  }

  public static SpeedViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<BaseRepository> repositoryProvider, Provider<MaterialRepository> materialRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialBoxProvider) {
    // Providers are read left to right in constructor order: application, repository, materialRepository,
    // AppExecutors, then the MaterialTable box. If one throws, the later ones are not called.
    return new SpeedViewModel(applicationProvider.get(), repositoryProvider.get(), materialRepositoryProvider.get(), appExecutorsProvider.get(), materialBoxProvider.get());
  }

  public static SpeedViewModelFactory create(Provider<Application> applicationProvider,
      Provider<BaseRepository> repositoryProvider, Provider<MaterialRepository> materialRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialBoxProvider) {
    return new SpeedViewModelFactory(applicationProvider, repositoryProvider, materialRepositoryProvider, appExecutorsProvider, materialBoxProvider);
  }

  public static SpeedViewModel newSpeedViewModel(Application application,
      BaseRepository repository, MaterialRepository materialRepository, AppExecutors appExecutors,
      Box<MaterialTable> materialBox) {
    return new SpeedViewModel(application, repository, materialRepository, appExecutors, materialBox);
  }
}
