/*
 * Builds SubtitleViewModel objects for Dagger from four providers: the Application, a
 * SubtitleEditor, a BaseRepository and an EditorViewModel. get() hands the stored providers to the
 * static provideInstance, which reads each once and passes the results to the constructor in that
 * order. create builds the factory, and newSubtitleViewModel skips providers when the objects
 * already exist.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import app.editor.BaseRepository;
import app.editor.EditorViewModel;
import app.editor.SubtitleEditor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleViewModelFactory implements Factory<SubtitleViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Typed as SubtitleEditor although named subtitleSourceProvider; it is passed second to the
   * constructor.
   */
  private final Provider<SubtitleEditor> subtitleSourceProvider;

  private final Provider<BaseRepository> repositoryProvider;

  /**
   * Typed as EditorViewModel although named helperProvider; it is the last constructor argument.
   */
  private final Provider<EditorViewModel> helperProvider;

  public SubtitleViewModelFactory(Provider<Application> applicationProvider,
      Provider<SubtitleEditor> subtitleSourceProvider, Provider<BaseRepository> repositoryProvider,
      Provider<EditorViewModel> helperProvider) {
    this.applicationProvider = applicationProvider;
    this.subtitleSourceProvider = subtitleSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public SubtitleViewModel get() {
    // Every call constructs a new SubtitleViewModel and reads all four providers again.
    return provideInstance(applicationProvider, subtitleSourceProvider, repositoryProvider, helperProvider);
  }

  public static SubtitleViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<SubtitleEditor> subtitleSourceProvider, Provider<BaseRepository> repositoryProvider,
      Provider<EditorViewModel> helperProvider) {
    return new SubtitleViewModel(applicationProvider.get(), subtitleSourceProvider.get(), repositoryProvider.get(), helperProvider.get());
  }

  public static SubtitleViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SubtitleEditor> subtitleSourceProvider, Provider<BaseRepository> repositoryProvider,
      Provider<EditorViewModel> helperProvider) {
    return new SubtitleViewModelFactory(applicationProvider, subtitleSourceProvider, repositoryProvider, helperProvider);
  }

  public static SubtitleViewModel newSubtitleViewModel(Application application,
      SubtitleEditor subtitleSource, BaseRepository repository, EditorViewModel helper) {
    return new SubtitleViewModel(application, subtitleSource, repository, helper);
  }
}
