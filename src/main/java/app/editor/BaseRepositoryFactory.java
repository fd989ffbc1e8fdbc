/*
 * Assembles BaseRepository from four dependencies: the Work box, an EditorViewModel (field
 * workObservers), the Application and AppExecutors. Both get() and provideInstance pull one value
 * from each provider per call, so every get() returns a distinct BaseRepository. Eight other
 * factories in this package take a Provider<BaseRepository>. Whether they share one BaseRepository
 * is therefore decided by the provider handed to them, not by this class.
 */
package app.editor;

import android.app.Application;

import com.jallevo.mediaoperation.dagger.AppExecutors;
import com.jallevo.mediaoperation.db.Work;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class BaseRepositoryFactory implements Factory<BaseRepository> {
  private final Provider<Box<Work>> workBox;

  private final Provider<EditorViewModel> workObservers;

  private final Provider<Application> application;

  private final Provider<AppExecutors> appExecutors;

  public BaseRepositoryFactory(Provider<Box<Work>> workBox,
      Provider<EditorViewModel> workObservers, Provider<Application> application,
      Provider<AppExecutors> appExecutors) {
    this.workBox = workBox;
    this.workObservers = workObservers;
    this.application = application;
    this.appExecutors = appExecutors;
  }

  @Override
  public BaseRepository get() {
    return provideInstance(workBox, workObservers, application, appExecutors);
  }

  public static BaseRepositoryFactory create(Provider<Box<Work>> workBox,
      Provider<EditorViewModel> workObservers, Provider<Application> application,
      Provider<AppExecutors> appExecutors) {
    return new BaseRepositoryFactory(workBox, workObservers, application, appExecutors);
  }

  /**
   * Takes resolved values in the constructor's order: box, view model, application, executors. No
   * provider is consulted.
   */
  public static BaseRepository newBaseRepository(Box<Work> workBox, EditorViewModel workObservers,
      Application application, AppExecutors appExecutors) {
    return new BaseRepository(workBox, workObservers, application, appExecutors);
  }

  public static BaseRepository provideInstance(Provider<Box<Work>> workBox,
      Provider<EditorViewModel> workObservers, Provider<Application> application,
      Provider<AppExecutors> appExecutors) {
    return new BaseRepository(workBox.get(), workObservers.get(), application.get(), appExecutors.get());
  }
}
