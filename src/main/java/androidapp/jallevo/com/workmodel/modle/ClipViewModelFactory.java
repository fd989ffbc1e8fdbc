/*
 * Produces ClipViewModel instances for Dagger from application, project and audio providers. get()
 * delegates to the static provideInstance, which resolves each provider once and calls the
 * constructor. create builds the factory, and newClipViewModel takes already resolved values.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import dagger.internal.Factory;

import app.editor.BaseRepository;
import app.editor.EditorViewModel;

import javax.inject.Provider;

public final class ClipViewModelFactory implements Factory<ClipViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseRepository> projectProvider;

  private final Provider<EditorViewModel> audioProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public ClipViewModelFactory(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<EditorViewModel> audioProvider) {
    this.applicationProvider = applicationProvider;
    this.projectProvider = projectProvider;
    this.audioProvider = audioProvider;
  }

  @Override
  public ClipViewModel get() {
    return provideInstance(applicationProvider, projectProvider, audioProvider);
  }

  public static ClipViewModelFactory create(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<EditorViewModel> audioProvider) {
    return new ClipViewModelFactory(applicationProvider, projectProvider, audioProvider);
  }

  public static ClipViewModel newClipViewModel(Application application, BaseRepository project,
      EditorViewModel audio) {
    return new ClipViewModel(application, project, audio);
  }

  public static ClipViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<EditorViewModel> audioProvider) {
    // Each call resolves the providers afresh and returns a new view model, with application first
    // and audio last.
    return new ClipViewModel(applicationProvider.get(), projectProvider.get(), audioProvider.get());
  }
}
