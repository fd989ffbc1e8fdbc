/*
 * Builds ReverseViewModel objects for Dagger from seven providers: the Application, an
 * EditorViewModel2, a BaseRepository, a MaterialRepository, an EditorViewModel held as
 * dataStoreProvider, AppExecutors, and an ObjectBox Box of MaterialTable. The factory only stores
 * the providers. get() hands them to the static provideInstance, which calls each provider's get()
 * once and passes the seven results straight into the ReverseViewModel constructor. create builds
 * a factory from providers, while newReverseViewModel takes ready objects for callers that do not
 * go through providers.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import app.editor.BaseRepository;
import app.editor.EditorViewModel;
import app.editor.EditorViewModel2;
import app.editor.MaterialRepository;

import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.dagger.AppExecutors;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

public final class ReverseViewModelFactory implements Factory<ReverseViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EditorViewModel2> editorViewModel2Provider;

  private final Provider<BaseRepository> repositoryProvider;

  private final Provider<MaterialRepository> materialRepositoryProvider;

  /**
   * Typed as EditorViewModel although named dataStoreProvider; the constructor receives it fifth,
   * right after the MaterialRepository.
   */
  private final Provider<EditorViewModel> dataStoreProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * This is the same Box over MaterialTable provider type used by the speed and transition
   * factories.
   */
  private final Provider<Box<MaterialTable>> materialBoxProvider;

  public ReverseViewModelFactory(Provider<Application> applicationProvider,
      Provider<EditorViewModel2> editorViewModel2Provider, Provider<BaseRepository> repositoryProvider,
      Provider<MaterialRepository> materialRepositoryProvider, Provider<EditorViewModel> dataStoreProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialBoxProvider) {
    this.applicationProvider = applicationProvider;
    this.editorViewModel2Provider = editorViewModel2Provider;
    this.repositoryProvider = repositoryProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.materialBoxProvider = materialBoxProvider;
  }

  @Override
  public ReverseViewModel get() {
    // Each call builds a new ReverseViewModel; the factory caches nothing and asks all seven
    // providers again.
    return provideInstance(applicationProvider, editorViewModel2Provider, repositoryProvider, materialRepositoryProvider, dataStoreProvider, appExecutorsProvider, materialBoxProvider);
  }

  public static ReverseViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<EditorViewModel2> editorViewModel2Provider, Provider<BaseRepository> repositoryProvider,
      Provider<MaterialRepository> materialRepositoryProvider, Provider<EditorViewModel> dataStoreProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialBoxProvider) {
    // Arguments are evaluated left to right, so the Application is resolved first and the
    // MaterialTable box last; if any provider throws, the ones after it are never called and no
    // ReverseViewModel is created.
    return new ReverseViewModel(applicationProvider.get(), editorViewModel2Provider.get(), repositoryProvider.get(), materialRepositoryProvider.get(), dataStoreProvider.get(), appExecutorsProvider.get(), materialBoxProvider.get());
  }

  public static ReverseViewModelFactory create(Provider<Application> applicationProvider,
      Provider<EditorViewModel2> editorViewModel2Provider, Provider<BaseRepository> repositoryProvider,
      Provider<MaterialRepository> materialRepositoryProvider, Provider<EditorViewModel> dataStoreProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialBoxProvider) {
    return new ReverseViewModelFactory(applicationProvider, editorViewModel2Provider, repositoryProvider, materialRepositoryProvider, dataStoreProvider, appExecutorsProvider, materialBoxProvider);
  }

  /**
   * Takes the same seven values in the same order that provideInstance passes them, but does no
   * provider lookup.
   */
  public static ReverseViewModel newReverseViewModel(Application application,
      EditorViewModel2 editorViewModel2, BaseRepository repository, MaterialRepository materialRepository,
      EditorViewModel dataStore, AppExecutors appExecutors,
      Box<MaterialTable> materialBox) {
    return new ReverseViewModel(application, editorViewModel2, repository, materialRepository, dataStore, appExecutors, materialBox);
  }
}
