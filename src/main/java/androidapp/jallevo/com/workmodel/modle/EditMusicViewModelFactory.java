/*
 * Provides EditMusicViewModel instances for Dagger, with the same three dependencies in the same
 * order as BackgroundMusicViewModelFactory: application, project and audio. get() hands the stored
 * providers to provideInstance, which calls get() on each once and constructs the view model.
 * create and newEditMusicViewModel are static shortcuts that build the factory or the view model
 * directly.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import dagger.internal.Factory;

import app.editor.BaseRepository;
import app.editor.EditorViewModel;

import javax.inject.Provider;

public final class EditMusicViewModelFactory implements Factory<EditMusicViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseRepository> projectProvider;

  private final Provider<EditorViewModel> audioProvider;

  /**
   * Providers are stored as given, with no null check; a null one fails only when get() runs.
   */
  public EditMusicViewModelFactory(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<EditorViewModel> audioProvider) {
    this.applicationProvider = applicationProvider;
    this.projectProvider = projectProvider;
    this.audioProvider = audioProvider;
  }

  @Override
  public EditMusicViewModel get() {
    return provideInstance(applicationProvider, projectProvider, audioProvider);
  }

  public static EditMusicViewModelFactory create(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<EditorViewModel> audioProvider) {
    return new EditMusicViewModelFactory(applicationProvider, projectProvider, audioProvider);
  }

  public static EditMusicViewModel newEditMusicViewModel(Application application,
      BaseRepository project, EditorViewModel audio) {
    return new EditMusicViewModel(application, project, audio);
  }

  public static EditMusicViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<EditorViewModel> audioProvider) {
    // No instance is kept, so each call yields a new view model.
    return new EditMusicViewModel(applicationProvider.get(), projectProvider.get(), audioProvider.get());
  }
}
