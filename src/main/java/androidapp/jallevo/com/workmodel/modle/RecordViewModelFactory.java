/*
 * Builds RecordViewModel objects for Dagger from two providers: one for the Application and one
 * for the BaseRepository. The instance get() hands both to the static provideInstance, which reads
 * each provider once per call and passes the results to the constructor. create wraps providers in
 * a new factory, and newRecordViewModel builds the view model straight from objects the caller
 * already holds.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import app.editor.BaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordViewModelFactory implements Factory<RecordViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseRepository> repositoryProvider;

  public RecordViewModelFactory(Provider<Application> applicationProvider,
      Provider<BaseRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecordViewModel get() {
    // Every call builds a new RecordViewModel; whether the two dependencies are shared between
    // calls depends only on what the providers return.
    return provideInstance(applicationProvider, repositoryProvider);
  }

  public static RecordViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<BaseRepository> repositoryProvider) {
    return new RecordViewModel(applicationProvider.get(), repositoryProvider.get());
  }

  public static RecordViewModelFactory create(Provider<Application> applicationProvider,
      Provider<BaseRepository> repositoryProvider) {
    return new RecordViewModelFactory(applicationProvider, repositoryProvider);
  }

  public static RecordViewModel newRecordViewModel(Application application,
      BaseRepository repository) {
    return new RecordViewModel(application, repository);
  }
}
