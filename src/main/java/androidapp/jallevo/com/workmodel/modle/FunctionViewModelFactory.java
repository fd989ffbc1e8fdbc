/*
 * Creates FunctionViewModel instances for Dagger from application, timeline, project, AppExecutors
 * and MaterialTable box providers. The constructor stores the providers, and get() forwards them
 * to the static provideInstance. That method calls get() on each provider exactly once and passes
 * the results to the view model constructor. create is the static way to build the factory, and
 * newFunctionViewModel builds the view model from values the caller already holds.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import com.jallevo.mediaoperation.db.MaterialTable;

import dagger.internal.Factory;

import io.objectbox.Box;

import app.editor.EditorViewModel2;
import app.editor.BaseRepository;
import com.jallevo.mediaoperation.dagger.AppExecutors;

import javax.inject.Provider;

/**
 * Builds a FunctionViewModel. It shares the timeline, AppExecutors and Box<MaterialTable>
 * dependencies of the video merge and clip canvas factories, but takes no MaterialRepository.
 */
public final class FunctionViewModelFactory implements Factory<FunctionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<EditorViewModel2> timelineProvider;

  private final Provider<BaseRepository> projectProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Box<MaterialTable>> materialTableBoxProvider;

  /**
   * A null provider is not caught here; it fails with a NullPointerException when get() runs.
   */
  public FunctionViewModelFactory(Provider<Application> applicationProvider,
      Provider<EditorViewModel2> timelineProvider, Provider<BaseRepository> projectProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialTableBoxProvider) {
    this.applicationProvider = applicationProvider;
    this.timelineProvider = timelineProvider;
    this.projectProvider = projectProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.materialTableBoxProvider = materialTableBoxProvider;
  }

  @Override
  public FunctionViewModel get() {
    // Order is application, timeline, project, AppExecutors, box. Timeline comes ahead of project
    // here, unlike in the other timeline factories.
    return provideInstance(applicationProvider, timelineProvider, projectProvider, appExecutorsProvider, materialTableBoxProvider);
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() is called on the returned
   * factory.
   */
  public static FunctionViewModelFactory create(Provider<Application> applicationProvider,
      Provider<EditorViewModel2> timelineProvider, Provider<BaseRepository> projectProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialTableBoxProvider) {
    return new FunctionViewModelFactory(applicationProvider, timelineProvider, projectProvider, appExecutorsProvider, materialTableBoxProvider);
  }

  /**
   * No providers are consulted; the caller supplies the five values already resolved, in the same
   * order as provideInstance.
   */
  public static FunctionViewModel newFunctionViewModel(Application application,
      EditorViewModel2 timeline, BaseRepository project, AppExecutors appExecutors,
      Box<MaterialTable> materialTableBox) {
    return new FunctionViewModel(application, timeline, project, appExecutors, materialTableBox);
  }

  public static FunctionViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<EditorViewModel2> timelineProvider, Provider<BaseRepository> projectProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Box<MaterialTable>> materialTableBoxProvider) {
    // The box is the last value resolved, and each call returns a new view model since none is
    // cached.
    return new FunctionViewModel(applicationProvider.get(), timelineProvider.get(), projectProvider.get(), appExecutorsProvider.get(), materialTableBoxProvider.get());
  }
}
