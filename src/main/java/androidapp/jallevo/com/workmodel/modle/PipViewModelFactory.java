/*
 * Supplies PipViewModel instances for Dagger from application, project, PipRepository and audio
 * providers. get() forwards the stored providers to the static provideInstance, which resolves
 * each once and passes the values to the view model constructor. create builds the factory, and
 * newPipViewModel builds the view model from ready values.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import dagger.internal.Factory;

import app.editor.BaseRepository;
import app.editor.EditorViewModel;
import app.editor.PipRepository;

import javax.inject.Provider;

/**
 * Builds a PipViewModel. Compared with EditPipViewModelFactory, it adds audio and drops the
 * AppExecutors, the HTTP repository and the material box.
 */
public final class PipViewModelFactory implements Factory<PipViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseRepository> projectProvider;

  private final Provider<PipRepository> pipProvider;

  private final Provider<EditorViewModel> audioProvider;

  /**
   * Keeps the providers only; none is resolved until get() runs, and a null one fails there.
   */
  public PipViewModelFactory(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<PipRepository> pipProvider,
      Provider<EditorViewModel> audioProvider) {
    this.applicationProvider = applicationProvider;
    this.projectProvider = projectProvider;
    this.pipProvider = pipProvider;
    this.audioProvider = audioProvider;
  }

  @Override
  public PipViewModel get() {
    // Returns a new view model on each call; whether two view models share a repository depends on
    // the providers.
    return provideInstance(applicationProvider, projectProvider, pipProvider, audioProvider);
  }

  public static PipViewModelFactory create(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<PipRepository> pipProvider,
      Provider<EditorViewModel> audioProvider) {
    return new PipViewModelFactory(applicationProvider, projectProvider, pipProvider, audioProvider);
  }

  public static PipViewModel newPipViewModel(Application application, BaseRepository project,
      PipRepository pip, EditorViewModel audio) {
    return new PipViewModel(application, project, pip, audio);
  }

  public static PipViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<PipRepository> pipProvider,
      Provider<EditorViewModel> audioProvider) {
    // Providers are read in the order application, project, pip, audio.
    return new PipViewModel(applicationProvider.get(), projectProvider.get(), pipProvider.get(), audioProvider.get());
  }
}
