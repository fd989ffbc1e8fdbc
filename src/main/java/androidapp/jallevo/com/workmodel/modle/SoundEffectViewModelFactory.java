/*
 * Builds SoundEffectViewModel objects for Dagger from four providers: the Application, an
 * AudioRepository, a BaseRepository and AppExecutors. get() passes the stored providers to the
 * static provideInstance, which reads each once per call and passes the values to the constructor.
 * create builds the factory itself, and newSoundEffectViewModel builds the view model from objects
 * already in hand.
 */
package androidapp.jallevo.com.workmodel.modle;

import android.app.Application;

import app.editor.AudioRepository;
import app.editor.BaseRepository;

import com.jallevo.mediaoperation.dagger.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SoundEffectViewModel. The field holding the AudioRepository is named
 * soundEffectSourceProvider, so match it by type, not name.
 */
public final class SoundEffectViewModelFactory implements Factory<SoundEffectViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AudioRepository> soundEffectSourceProvider;

  private final Provider<BaseRepository> repositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public SoundEffectViewModelFactory(Provider<Application> applicationProvider,
      Provider<AudioRepository> soundEffectSourceProvider,
      Provider<BaseRepository> repositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.applicationProvider = applicationProvider;
    this.soundEffectSourceProvider = soundEffectSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public SoundEffectViewModel get() {
    // No view model is cached here, so every get() yields a new SoundEffectViewModel and asks each
    // of the four providers again.
    return provideInstance(applicationProvider, soundEffectSourceProvider, repositoryProvider, appExecutorsProvider);
  }

  public static SoundEffectViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<AudioRepository> soundEffectSourceProvider,
      Provider<BaseRepository> repositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // The argument order mirrors the SoundEffectViewModel constructor: application, audio source,
    // repository, then AppExecutors.
    return new SoundEffectViewModel(applicationProvider.get(), soundEffectSourceProvider.get(), repositoryProvider.get(), appExecutorsProvider.get());
  }

  public static SoundEffectViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AudioRepository> soundEffectSourceProvider,
      Provider<BaseRepository> repositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new SoundEffectViewModelFactory(applicationProvider, soundEffectSourceProvider, repositoryProvider, appExecutorsProvider);
  }

  /**
   * Uses the same parameter order as the constructor call in provideInstance, with the
   * AudioRepository second; callers passing objects directly must keep that order.
   */
  public static SoundEffectViewModel newSoundEffectViewModel(Application application,
      AudioRepository soundEffectSource, BaseRepository repository,
      AppExecutors appExecutors) {
    return new SoundEffectViewModel(application, soundEffectSource, repository, appExecutors);
  }
}
