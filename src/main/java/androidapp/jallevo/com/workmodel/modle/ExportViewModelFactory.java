/*
 * Builds ExportViewModel instances for Dagger from application, ExportRepository, project,
 * AppExecutors and VideoCompressor providers. get() passes the stored providers to the static
 * provideInstance, which takes one value from each and calls the constructor. create builds the
 * factory, and newExportViewModel builds the view model from already resolved values.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import dagger.internal.Factory;

import app.editor.BaseRepository;
import app.editor.ExportRepository;
import app.editor.VideoCompressor;
import com.jallevo.mediaoperation.dagger.AppExecutors;

import javax.inject.Provider;

public final class ExportViewModelFactory implements Factory<ExportViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Despite the name, this provider yields the ExportRepository, while exportProvider yields the
   * VideoCompressor.
   */
  private final Provider<ExportRepository> sourceProvider;

  private final Provider<BaseRepository> projectProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<VideoCompressor> exportProvider;

  /**
   * Nothing is resolved or null-checked here; a null provider fails on the first get().
   */
  public ExportViewModelFactory(Provider<Application> applicationProvider,
      Provider<ExportRepository> sourceProvider, Provider<BaseRepository> projectProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<VideoCompressor> exportProvider) {
    this.applicationProvider = applicationProvider;
    this.sourceProvider = sourceProvider;
    this.projectProvider = projectProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.exportProvider = exportProvider;
  }

  @Override
  public ExportViewModel get() {
    // Returns a new view model per call, since neither this method nor provideInstance keeps an
    // instance.
    return provideInstance(applicationProvider, sourceProvider, projectProvider, appExecutorsProvider, exportProvider);
  }

  public static ExportViewModelFactory create(Provider<Application> applicationProvider,
      Provider<ExportRepository> sourceProvider, Provider<BaseRepository> projectProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<VideoCompressor> exportProvider) {
    return new ExportViewModelFactory(applicationProvider, sourceProvider, projectProvider, appExecutorsProvider, exportProvider);
  }

  public static ExportViewModel newExportViewModel(Application application,
      ExportRepository source, BaseRepository project, AppExecutors appExecutors,
      VideoCompressor export) {
    return new ExportViewModel(application, source, project, appExecutors, export);
  }

  public static ExportViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<ExportRepository> sourceProvider, Provider<BaseRepository> projectProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<VideoCompressor> exportProvider) {
    // Providers resolve in argument order, with application first and VideoCompressor last.
    return new ExportViewModel(applicationProvider.get(), sourceProvider.get(), projectProvider.get(), appExecutorsProvider.get(), exportProvider.get());
  }
}
