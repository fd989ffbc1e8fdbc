/*
 * Supplies ClipCanvasViewModel objects to Dagger from six providers: application, project, source,
 * timeline, AppExecutors and the MaterialTable box. The constructor only stores the providers, and
 * nothing is resolved until get() hands them to the static provideInstance. That method takes one
 * value from each provider and builds the view model from them. create is the static way to build
 * the factory, and newClipCanvasViewModel builds the view model directly from resolved values.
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

public final class ClipCanvasViewModelFactory implements Factory<ClipCanvasViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseRepository> projectProvider;

  private final Provider<MaterialRepository> sourceProvider;

  private final Provider<EditorViewModel2> timelineProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Box<MaterialTable>> materialTableBoxProvider;

  public ClipCanvasViewModelFactory(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<MaterialRepository> sourceProvider,
      Provider<EditorViewModel2> timelineProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialTableBoxProvider) {
    // Providers are stored without a null check, so a null provider shows up as a
    // NullPointerException on the first get(), not here.
    this.applicationProvider = applicationProvider;
    this.projectProvider = projectProvider;
    this.sourceProvider = sourceProvider;
    this.timelineProvider = timelineProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.materialTableBoxProvider = materialTableBoxProvider;
  }

  @Override
  public ClipCanvasViewModel get() {
    // Each call returns a new view model; whether the dependencies are shared depends on what the
    // providers return.
    return provideInstance(applicationProvider, projectProvider, sourceProvider, timelineProvider, appExecutorsProvider, materialTableBoxProvider);
  }

  public static ClipCanvasViewModelFactory create(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<MaterialRepository> sourceProvider,
      Provider<EditorViewModel2> timelineProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialTableBoxProvider) {
    return new ClipCanvasViewModelFactory(applicationProvider, projectProvider, sourceProvider, timelineProvider, appExecutorsProvider, materialTableBoxProvider);
  }

  /**
   * Follows the view model constructor's order, with project ahead of source, which is the reverse
   * of VideoMergeViewModelFactory.
   */
  public static ClipCanvasViewModel newClipCanvasViewModel(Application application,
      BaseRepository project, MaterialRepository source, EditorViewModel2 timeline,
      AppExecutors appExecutors,
      Box<MaterialTable> materialTableBox) {
    return new ClipCanvasViewModel(application, project, source, timeline, appExecutors, materialTableBox);
  }

  public static ClipCanvasViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider, Provider<MaterialRepository> sourceProvider,
      Provider<EditorViewModel2> timelineProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialTableBoxProvider) {
    // Java evaluates the six get() calls left to right, so the application is resolved first and
    // the MaterialTable box last.
    return new ClipCanvasViewModel(applicationProvider.get(), projectProvider.get(), sourceProvider.get(), timelineProvider.get(), appExecutorsProvider.get(), materialTableBoxProvider.get());
  }
}
