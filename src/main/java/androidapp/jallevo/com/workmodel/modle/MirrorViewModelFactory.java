/*
 * Builds MirrorViewModel objects for Dagger from application, MaterialRepository and project
 * providers. get() sends the stored providers to the static provideInstance, which resolves each
 * once and calls the constructor. create builds the factory, and newMirrorViewModel builds the
 * view model from values already resolved.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import dagger.internal.Factory;

import app.editor.BaseRepository;
import app.editor.MaterialRepository;

import javax.inject.Provider;

public final class MirrorViewModelFactory implements Factory<MirrorViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MaterialRepository> sourceProvider;

  private final Provider<BaseRepository> projectProvider;

  /**
   * Providers are stored without being resolved or checked; failures show up only in get().
   */
  public MirrorViewModelFactory(Provider<Application> applicationProvider,
      Provider<MaterialRepository> sourceProvider, Provider<BaseRepository> projectProvider) {
    this.applicationProvider = applicationProvider;
    this.sourceProvider = sourceProvider;
    this.projectProvider = projectProvider;
  }

  @Override
  public MirrorViewModel get() {
    return provideInstance(applicationProvider, sourceProvider, projectProvider);
  }

  public static MirrorViewModelFactory create(Provider<Application> applicationProvider,
      Provider<MaterialRepository> sourceProvider, Provider<BaseRepository> projectProvider) {
    return new MirrorViewModelFactory(applicationProvider, sourceProvider, projectProvider);
  }

  public static MirrorViewModel newMirrorViewModel(Application application, MaterialRepository source,
      BaseRepository project) {
    return new MirrorViewModel(application, source, project);
  }

  public static MirrorViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<MaterialRepository> sourceProvider, Provider<BaseRepository> projectProvider) {
    // Resolution runs left to right, source before project, and a new view model is returned on
    // every call.
    return new MirrorViewModel(applicationProvider.get(), sourceProvider.get(), projectProvider.get());
  }
}
