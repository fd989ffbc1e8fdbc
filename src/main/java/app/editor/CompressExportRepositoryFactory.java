/*
 * Produces VideoCompressor objects, despite the factory's name, from an Application and a Box of
 * Work records. get() routes through provideInstance, which fetches both values from their
 * providers on each call and passes them to the VideoCompressor constructor. Repeated get() calls
 * therefore give separate compressors.
 */
package app.editor;

import android.app.Application;

import com.jallevo.mediaoperation.db.Work;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CompressExportRepositoryFactory implements Factory<VideoCompressor> {
  private final Provider<Application> application;

  private final Provider<Box<Work>> workBox;

  public CompressExportRepositoryFactory(Provider<Application> application,
      Provider<Box<Work>> workBox) {
    this.application = application;
    this.workBox = workBox;
  }

  @Override
  public VideoCompressor get() {
    return provideInstance(application, workBox);
  }

  public static CompressExportRepositoryFactory create(Provider<Application> application,
      Provider<Box<Work>> workBox) {
    return new CompressExportRepositoryFactory(application, workBox);
  }

  /**
   * Bypasses the providers and constructs the compressor directly from dependencies already in
   * hand.
   */
  public static VideoCompressor newCompressExportRepository(Application application,
      Box<Work> workBox) {
    return new VideoCompressor(application, workBox);
  }

  public static VideoCompressor provideInstance(Provider<Application> application,
      Provider<Box<Work>> workBox) {
    return new VideoCompressor(application.get(), workBox.get());
  }
}
