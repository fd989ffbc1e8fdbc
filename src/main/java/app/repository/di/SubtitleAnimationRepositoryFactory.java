/*
 * Supplies SubtitleAnimationRepository objects whose only dependency is the Application. get()
 * goes through provideInstance, which fetches the Application from its provider and constructs a
 * new repository on each call. newSubtitleAnimationRespository does the same from an Application
 * the caller already has.
 */
package app.repository.di;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SubtitleAnimationRepositoryFactory implements Factory<SubtitleAnimationRepository> {
  private final Provider<Application> application;

  public SubtitleAnimationRepositoryFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public SubtitleAnimationRepository get() {
    return provideInstance(application);
  }

  public static SubtitleAnimationRepositoryFactory create(Provider<Application> application) {
    return new SubtitleAnimationRepositoryFactory(application);
  }

  public static SubtitleAnimationRepository newSubtitleAnimationRespository(Application application) {
    return new SubtitleAnimationRepository(application);
  }

  public static SubtitleAnimationRepository provideInstance(Provider<Application> application) {
    return new SubtitleAnimationRepository(application.get());
  }
}
