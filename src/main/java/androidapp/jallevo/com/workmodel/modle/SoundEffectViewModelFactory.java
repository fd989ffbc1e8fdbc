package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import app.editor.AudioRepository;
import app.editor.BaseRepository;

import com.jallevo.mediaoperation.dagger.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SoundEffectViewModel. The field holding the AudioRepository is named
 * soundEffectSourceProvider and the AppExecutors one mediaOperationProvider, so match them by
 * type, not name.
 */
public final class SoundEffectViewModelFactory implements Factory<SoundEffectViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AudioRepository> soundEffectSourceProvider;

  private final Provider<BaseRepository> repositoryProvider;

  private final Provider<AppExecutors> mediaOperationProvider;

  public SoundEffectViewModelFactory(Provider<Application> applicationProvider,
      Provider<AudioRepository> soundEffectSourceProvider,
      Provider<BaseRepository> repositoryProvider,
      Provider<AppExecutors> mediaOperationProvider) {
    this.applicationProvider = applicationProvider;
    this.soundEffectSourceProvider = soundEffectSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.mediaOperationProvider = mediaOperationProvider;
  }

  /**
   * Every call builds a new view model. Whether the four dependencies are shared comes down to
   * each provider's own scoping.
   */
  @Override
  public SoundEffectViewModel get() {
    return provideInstance(applicationProvider, soundEffectSourceProvider, repositoryProvider, mediaOperationProvider);
  }

  public static SoundEffectViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<AudioRepository> soundEffectSourceProvider,
      Provider<BaseRepository> repositoryProvider,
      Provider<AppExecutors> mediaOperationProvider) {
    // The argument order mirrors the SoundEffectViewModel constructor: application, audio source,
    // repository, then AppExecutors.
    return new SoundEffectViewModel(applicationProvider.get(), soundEffectSourceProvider.get(), repositoryProvider.get(), mediaOperationProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is created until get().
   */
  public static SoundEffectViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AudioRepository> soundEffectSourceProvider,
      Provider<BaseRepository> repositoryProvider,
      Provider<AppExecutors> mediaOperationProvider) {
    return new SoundEffectViewModelFactory(applicationProvider, soundEffectSourceProvider, repositoryProvider, mediaOperationProvider);
  }

  public static SoundEffectViewModel newSoundEffectViewModel(Application application,
      AudioRepository soundEffectSource, BaseRepository repository,
      AppExecutors mediaOperation) {
    return new SoundEffectViewModel(application, soundEffectSource, repository, mediaOperation);
  }
}
