/*
 * Produces GifViewModel instances for Dagger from just two providers, application and project.
 * get() hands them to the static provideInstance, which resolves each once and constructs the view
 * model, while newGifViewModel takes resolved values directly.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import dagger.internal.Factory;

import app.editor.BaseRepository;

import javax.inject.Provider;

public final class GifViewModelFactory implements Factory<GifViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BaseRepository> projectProvider;

  public GifViewModelFactory(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider) {
    this.applicationProvider = applicationProvider;
    this.projectProvider = projectProvider;
  }

  @Override
  public GifViewModel get() {
    // Each call builds a new view model; the factory holds no instance.
    return provideInstance(applicationProvider, projectProvider);
  }

  public static GifViewModelFactory create(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider) {
    return new GifViewModelFactory(applicationProvider, projectProvider);
  }

  public static GifViewModel newGifViewModel(Application application, BaseRepository project) {
    return new GifViewModel(application, project);
  }

  public static GifViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<BaseRepository> projectProvider) {
    // Application is resolved before project, following argument order.
    return new GifViewModel(applicationProvider.get(), projectProvider.get());
  }
}
