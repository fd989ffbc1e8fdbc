/*
 * Builds TransitionViewModel objects for Dagger from the Application, a MaterialRepository, a
 * TransitionRepository, a BaseRepository, AppExecutors and an ObjectBox Box of MaterialTable.
 * Providers are stored at construction and called only when get() passes them to the static
 * provideInstance. That method reads each provider once per call and feeds the constructor in the
 * same order as the fields. create builds a factory over providers, and newTransitionViewModel
 * builds the view model from objects in hand.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import app.editor.BaseRepository;
import app.editor.MaterialRepository;
import app.editor.TransitionRepository;

import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.dagger.AppExecutors;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

/**
 * Supplies TransitionViewModel with six dependencies.
 */
public final class TransitionViewModelFactory implements Factory<TransitionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MaterialRepository> materialRepositoryProvider;

  /**
   * Typed as TransitionRepository although named transitionSourceProvider; it sits third in every
   * argument list of this class.
   */
  private final Provider<TransitionRepository> transitionSourceProvider;

  private final Provider<BaseRepository> repositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Box<MaterialTable>> materialBoxProvider;

  /**
   * The parameter order differs from SpeedViewModelFactory: here materialRepository comes before the
   * repository, with the TransitionRepository between them.
   */
  public TransitionViewModelFactory(Provider<Application> applicationProvider,
      Provider<MaterialRepository> materialRepositoryProvider,
      Provider<TransitionRepository> transitionSourceProvider,
      Provider<BaseRepository> repositoryProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialBoxProvider) {
    this.applicationProvider = applicationProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
    this.transitionSourceProvider = transitionSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.materialBoxProvider = materialBoxProvider;
  }

  @Override
  public TransitionViewModel get() {
    // Each call builds a new TransitionViewModel and reads all six providers again; the factory
    // keeps no result.
    return provideInstance(applicationProvider, materialRepositoryProvider, transitionSourceProvider, repositoryProvider, appExecutorsProvider, materialBoxProvider);
  }

  public static TransitionViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<MaterialRepository> materialRepositoryProvider,
      Provider<TransitionRepository> transitionSourceProvider,
      Provider<BaseRepository> repositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialBoxProvider) {
    // Providers are resolved left to right, the Application first and the MaterialTable box last,
    // so a provider that throws leaves the later ones uncalled and no view model is returned.
    return new TransitionViewModel(applicationProvider.get(), materialRepositoryProvider.get(), transitionSourceProvider.get(), repositoryProvider.get(), appExecutorsProvider.get(), materialBoxProvider.get());
  }

  public static TransitionViewModelFactory create(Provider<Application> applicationProvider,
      Provider<MaterialRepository> materialRepositoryProvider,
      Provider<TransitionRepository> transitionSourceProvider,
      Provider<BaseRepository> repositoryProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialBoxProvider) {
    return new TransitionViewModelFactory(applicationProvider, materialRepositoryProvider, transitionSourceProvider, repositoryProvider, appExecutorsProvider, materialBoxProvider);
  }

  /**
   * Counterpart of provideInstance that works on objects, taking the same six values in the same
   * order.
   */
  public static TransitionViewModel newTransitionViewModel(Application application,
      MaterialRepository materialRepository, TransitionRepository transitionSource,
      BaseRepository repository, AppExecutors appExecutors,
      Box<MaterialTable> materialBox) {
    return new TransitionViewModel(application, materialRepository, transitionSource, repository, appExecutors, materialBox);
  }
}
