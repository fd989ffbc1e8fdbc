/*
 * Creates VideoMergeViewModel instances for Dagger from six providers: application,
 * MaterialRepository, project, timeline, AppExecutors and the MaterialTable box. The constructor
 * only stores them, and get() passes them to the static provideInstance, which resolves each once
 * and builds the view model. create builds the factory from providers, and newVideoMergeViewModel
 * builds the view model from values already resolved.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import com.jallevo.mediaoperation.db.MaterialTable;

import dagger.internal.Factory;

import io.objectbox.Box;

import app.editor.EditorViewModel2;
import app.editor.MaterialRepository;
import app.editor.BaseRepository;
import com.jallevo.mediaoperation.dagger.AppExecutors;

import javax.inject.Provider;

public final class VideoMergeViewModelFactory implements Factory<VideoMergeViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Source comes before project in this factory's order, the reverse of
   * ClipCanvasViewModelFactory, which takes the same six dependency types.
   */
  private final Provider<MaterialRepository> sourceProvider;

  private final Provider<BaseRepository> projectProvider;

  private final Provider<EditorViewModel2> timelineProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Box<MaterialTable>> materialTableBoxProvider;

  /**
   * No provider is resolved or null-checked here; problems surface on the first get().
   */
  public VideoMergeViewModelFactory(Provider<Application> applicationProvider,
      Provider<MaterialRepository> sourceProvider, Provider<BaseRepository> projectProvider,
      Provider<EditorViewModel2> timelineProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialTableBoxProvider) {
    this.applicationProvider = applicationProvider;
    this.sourceProvider = sourceProvider;
    this.projectProvider = projectProvider;
    this.timelineProvider = timelineProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.materialTableBoxProvider = materialTableBoxProvider;
  }

  @Override
  public VideoMergeViewModel get() {
    // A new view model comes back on every call, since no instance is cached.
    return provideInstance(applicationProvider, sourceProvider, projectProvider, timelineProvider, appExecutorsProvider, materialTableBoxProvider);
  }

  public static VideoMergeViewModelFactory create(Provider<Application> applicationProvider,
      Provider<MaterialRepository> sourceProvider, Provider<BaseRepository> projectProvider,
      Provider<EditorViewModel2> timelineProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialTableBoxProvider) {
    return new VideoMergeViewModelFactory(applicationProvider, sourceProvider, projectProvider, timelineProvider, appExecutorsProvider, materialTableBoxProvider);
  }

  /**
   * This is for callers that already hold all six values; no providers are touched.
   */
  public static VideoMergeViewModel newVideoMergeViewModel(Application application,
      MaterialRepository source, BaseRepository project, EditorViewModel2 timeline,
      AppExecutors appExecutors,
      Box<MaterialTable> materialTableBox) {
    return new VideoMergeViewModel(application, source, project, timeline, appExecutors, materialTableBox);
  }

  public static VideoMergeViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<MaterialRepository> sourceProvider, Provider<BaseRepository> projectProvider,
      Provider<EditorViewModel2> timelineProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialTableBoxProvider) {
    // Java evaluates these get() calls left to right, so the MaterialRepository is resolved before
    // the project and the box last.
    return new VideoMergeViewModel(applicationProvider.get(), sourceProvider.get(), projectProvider.get(), timelineProvider.get(), appExecutorsProvider.get(), materialTableBoxProvider.get());
  }
}
