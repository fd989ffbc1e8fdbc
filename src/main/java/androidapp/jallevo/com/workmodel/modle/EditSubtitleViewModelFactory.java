/*
 * Supplies EditSubtitleViewModel instances for Dagger from five providers: application,
 * SubtitleEditor, SubtitleAnimationRepository, audio and project. The constructor keeps the
 * providers, and get() passes them to the static provideInstance. That method resolves each
 * provider once and constructs the view model. create builds the factory, and
 * newEditSubtitleViewModel builds the view model from resolved values.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import dagger.internal.Factory;

import app.editor.EditorViewModel;
import app.editor.SubtitleEditor;
import app.repository.di.SubtitleAnimationRepository;
import app.editor.BaseRepository;

import javax.inject.Provider;

public final class EditSubtitleViewModelFactory implements Factory<EditSubtitleViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SubtitleEditor> subtitleProvider;

  private final Provider<SubtitleAnimationRepository> subtitleRepositoryProvider;

  private final Provider<EditorViewModel> audioProvider;

  /**
   * Unlike the other factories that take both audio and project, this one puts project after audio
   * in its argument order.
   */
  private final Provider<BaseRepository> projectProvider;

  public EditSubtitleViewModelFactory(Provider<Application> applicationProvider,
      Provider<SubtitleEditor> subtitleProvider,
      Provider<SubtitleAnimationRepository> subtitleRepositoryProvider,
      Provider<EditorViewModel> audioProvider, Provider<BaseRepository> projectProvider) {
    this.applicationProvider = applicationProvider;
    this.subtitleProvider = subtitleProvider;
    this.subtitleRepositoryProvider = subtitleRepositoryProvider;
    this.audioProvider = audioProvider;
    this.projectProvider = projectProvider;
  }

  @Override
  public EditSubtitleViewModel get() {
    // Every call creates a new view model; dependencies are resolved at this point, not when the
    // factory is built.
    return provideInstance(applicationProvider, subtitleProvider, subtitleRepositoryProvider, audioProvider, projectProvider);
  }

  public static EditSubtitleViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SubtitleEditor> subtitleProvider,
      Provider<SubtitleAnimationRepository> subtitleRepositoryProvider,
      Provider<EditorViewModel> audioProvider, Provider<BaseRepository> projectProvider) {
    return new EditSubtitleViewModelFactory(applicationProvider, subtitleProvider, subtitleRepositoryProvider, audioProvider, projectProvider);
  }

  /**
   * This is for callers that already hold the resolved values; its parameter order is the same as
   * provideInstance's.
   */
  public static EditSubtitleViewModel newEditSubtitleViewModel(Application application,
      SubtitleEditor subtitle, SubtitleAnimationRepository subtitleRepository, EditorViewModel audio,
      BaseRepository project) {
    return new EditSubtitleViewModel(application, subtitle, subtitleRepository, audio, project);
  }

  public static EditSubtitleViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<SubtitleEditor> subtitleProvider,
      Provider<SubtitleAnimationRepository> subtitleRepositoryProvider,
      Provider<EditorViewModel> audioProvider, Provider<BaseRepository> projectProvider) {
    // Arguments are evaluated left to right, so the subtitle editor is resolved before the
    // animation repository, and project last.
    return new EditSubtitleViewModel(applicationProvider.get(), subtitleProvider.get(), subtitleRepositoryProvider.get(), audioProvider.get(), projectProvider.get());
  }
}
