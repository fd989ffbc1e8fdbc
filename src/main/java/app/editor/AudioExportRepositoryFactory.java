/*
 * Builds AudioExportRepository objects from an Application and an ObjectBox Box of Work records,
 * both taken from injected providers. get() defers to provideInstance, which asks each provider
 * for a value on every call, so each get() yields a new repository.
 */
package app.editor;

import android.app.Application;

import com.jallevo.mediaoperation.db.Work;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AudioExportRepositoryFactory implements Factory<AudioExportRepository> {
  private final Provider<Application> application;

  private final Provider<Box<Work>> workBox;

  public AudioExportRepositoryFactory(Provider<Application> application,
      Provider<Box<Work>> workBox) {
    this.application = application;
    this.workBox = workBox;
  }

  @Override
  public AudioExportRepository get() {
    return provideInstance(application, workBox);
  }

  public static AudioExportRepositoryFactory create(Provider<Application> application,
      Provider<Box<Work>> workBox) {
    return new AudioExportRepositoryFactory(application, workBox);
  }

  /**
   * Skips the providers entirely and builds the repository from two values the caller already
   * holds, so nothing is looked up at this point.
   */
  public static AudioExportRepository newAudioExportRepository(Application application,
      Box<Work> workBox) {
    return new AudioExportRepository(application, workBox);
  }

  public static AudioExportRepository provideInstance(Provider<Application> application,
      Provider<Box<Work>> workBox) {
    return new AudioExportRepository(application.get(), workBox.get());
  }
}
