/*
 * Builds EditPipViewModel objects for Dagger from six providers: application, AppExecutors, pip
 * repository, project, an HttpRepository and a MaterialBean box. get() forwards the providers to
 * the static provideInstance, which resolves each one and passes the results to the view model
 * constructor. create constructs the factory from providers, and newEditPipViewModel constructs
 * the view model from values already in hand.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import com.jallevo.mediaoperation.bean.http.material.MaterialBean;

import dagger.internal.Factory;

import io.objectbox.Box;

import app.editor.BaseRepository;
import app.editor.PipRepository;
import app.repository.di.HttpRepository;
import com.jallevo.mediaoperation.dagger.AppExecutors;

import javax.inject.Provider;

public final class EditPipViewModelFactory implements Factory<EditPipViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<PipRepository> pipProvider;

  private final Provider<BaseRepository> projectProvider;

  /**
   * Despite its name, this provider yields an HttpRepository, not the MaterialRepository taken by
   * other factories in this package.
   */
  private final Provider<HttpRepository> materialRepositoryProvider;

  /**
   * The box is typed to MaterialBean, unlike the MaterialTable box used by the timeline factories.
   */
  private final Provider<Box<MaterialBean>> materialBoxProvider;

  /**
   * Stores the providers only; none is resolved or checked for null until get().
   */
  public EditPipViewModelFactory(Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<PipRepository> pipProvider,
      Provider<BaseRepository> projectProvider,
      Provider<HttpRepository> materialRepositoryProvider,
      Provider<Box<MaterialBean>> materialBoxProvider) {
    this.applicationProvider = applicationProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.pipProvider = pipProvider;
    this.projectProvider = projectProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
    this.materialBoxProvider = materialBoxProvider;
  }

  @Override
  public EditPipViewModel get() {
    // Same order as the constructor: application, AppExecutors, pip, project, HTTP repository,
    // box.
    return provideInstance(applicationProvider, appExecutorsProvider, pipProvider, projectProvider, materialRepositoryProvider, materialBoxProvider);
  }

  public static EditPipViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<PipRepository> pipProvider,
      Provider<BaseRepository> projectProvider,
      Provider<HttpRepository> materialRepositoryProvider,
      Provider<Box<MaterialBean>> materialBoxProvider) {
    return new EditPipViewModelFactory(applicationProvider, appExecutorsProvider, pipProvider, projectProvider, materialRepositoryProvider, materialBoxProvider);
  }

  /**
   * Unlike provideInstance, this performs no provider lookups, so callers that already hold the
   * six values skip all provider work.
   */
  public static EditPipViewModel newEditPipViewModel(Application application,
      AppExecutors appExecutors, PipRepository pip, BaseRepository project,
      HttpRepository materialRepository, Box<MaterialBean> materialBox) {
    return new EditPipViewModel(application, appExecutors, pip, project, materialRepository, materialBox);
  }

  public static EditPipViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<PipRepository> pipProvider,
      Provider<BaseRepository> projectProvider,
      Provider<HttpRepository> materialRepositoryProvider,
      Provider<Box<MaterialBean>> materialBoxProvider) {
    // Each provider's get() runs once per call, in left-to-right order from application to box,
    // and a new view model is returned every time.
    return new EditPipViewModel(applicationProvider.get(), appExecutorsProvider.get(), pipProvider.get(), projectProvider.get(), materialRepositoryProvider.get(), materialBoxProvider.get());
  }
}
