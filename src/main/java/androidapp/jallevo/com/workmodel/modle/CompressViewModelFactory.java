/*
 * Creates CompressViewModel objects for Dagger. Unlike the clip and music factories, it takes a
 * MaterialRepository as source instead of a BaseRepository project, alongside application and
 * audio. get() passes the stored providers to provideInstance, which resolves each once and builds
 * the view model.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import dagger.internal.Factory;

import app.editor.EditorViewModel;
import app.editor.MaterialRepository;

import javax.inject.Provider;

public final class CompressViewModelFactory implements Factory<CompressViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MaterialRepository> sourceProvider;

  private final Provider<EditorViewModel> audioProvider;

  public CompressViewModelFactory(Provider<Application> applicationProvider,
      Provider<MaterialRepository> sourceProvider, Provider<EditorViewModel> audioProvider) {
    this.applicationProvider = applicationProvider;
    this.sourceProvider = sourceProvider;
    this.audioProvider = audioProvider;
  }

  @Override
  public CompressViewModel get() {
    return provideInstance(applicationProvider, sourceProvider, audioProvider);
  }

  public static CompressViewModelFactory create(Provider<Application> applicationProvider,
      Provider<MaterialRepository> sourceProvider, Provider<EditorViewModel> audioProvider) {
    return new CompressViewModelFactory(applicationProvider, sourceProvider, audioProvider);
  }

  /**
   * Use this when the three values are already resolved; no provider is involved.
   */
  public static CompressViewModel newCompressViewModel(Application application,
      MaterialRepository source, EditorViewModel audio) {
    return new CompressViewModel(application, source, audio);
  }

  public static CompressViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<MaterialRepository> sourceProvider, Provider<EditorViewModel> audioProvider) {
    // Providers are read in argument order (application, source, audio), and a new view model is
    // returned on every call.
    return new CompressViewModel(applicationProvider.get(), sourceProvider.get(), audioProvider.get());
  }
}
