/*
 * Builds BackgroundMusicViewModel instances for Dagger. The instance method get() passes the three
 * stored providers to the static provideInstance. That method pulls one value from each provider
 * and passes them to the view model constructor. create wraps providers in a new factory, and
 * newBackgroundMusicViewModel skips providers for callers that already hold the values.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import dagger.internal.Factory;

import app.editor.BaseRepository;
import app.editor.EditorViewModel;

import javax.inject.Provider;

public final class BackgroundMusicViewModelFactory implements Factory<BackgroundMusicViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseRepository> projectProvider;

  private final Provider<EditorViewModel> audioProvider;

  public BackgroundMusicViewModelFactory(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<EditorViewModel> audioProvider) {
    this.applicationProvider = applicationProvider;
    this.projectProvider = projectProvider;
    this.audioProvider = audioProvider;
  }

  @Override
  public BackgroundMusicViewModel get() {
    // Every call builds a new view model, because nothing is cached here, so one factory can serve
    // many requests.
    return provideInstance(applicationProvider, projectProvider, audioProvider);
  }

  public static BackgroundMusicViewModelFactory create(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<EditorViewModel> audioProvider) {
    return new BackgroundMusicViewModelFactory(applicationProvider, projectProvider, audioProvider);
  }

  public static BackgroundMusicViewModel newBackgroundMusicViewModel(Application application,
      BaseRepository project, EditorViewModel audio) {
    return new BackgroundMusicViewModel(application, project, audio);
  }

  public static BackgroundMusicViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<EditorViewModel> audioProvider) {
    // Providers are queried left to right, application then project then audio, once each per
    // call.
    return new BackgroundMusicViewModel(applicationProvider.get(), projectProvider.get(), audioProvider.get());
  }
}
