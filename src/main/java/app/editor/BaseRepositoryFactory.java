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

  /**
   * This is the same EditorViewModel type that several sibling repositories receive through their
   * own providers.
   */
  private final Provider<EditorViewModel> workObservers;

  private final Provider<Application> application;

  private final Provider<AppExecutors> mediaOperationComponent;

  public BaseRepositoryFactory(Provider<Box<Work>> workBox,
      Provider<EditorViewModel> workObservers, Provider<Application> application,
      Provider<AppExecutors> mediaOperationComponent) {
    this.workBox = workBox;
    this.workObservers = workObservers;
    this.application = application;
    this.mediaOperationComponent = mediaOperationComponent;
  }

  @Override
  public BaseRepository get() {
    return provideInstance(workBox, workObservers, application, mediaOperationComponent);
  }

  public static BaseRepositoryFactory create(Provider<Box<Work>> workBox,
      Provider<EditorViewModel> workObservers, Provider<Application> application,
      Provider<AppExecutors> mediaOperationComponent) {
    return new BaseRepositoryFactory(workBox, workObservers, application, mediaOperationComponent);
  }

  public static BaseRepository newBaseRepository(Box<Work> workBox, EditorViewModel workObservers,
      Application application, AppExecutors mediaOperationComponent) {
    return new BaseRepository(workBox, workObservers, application, mediaOperationComponent);
  }

  public static BaseRepository provideInstance(Provider<Box<Work>> workBox,
      Provider<EditorViewModel> workObservers, Provider<Application> application,
      Provider<AppExecutors> mediaOperationComponent) {
    // Providers are resolved in parameter order: Work box, view model, Application, then the
    // component.
    return new BaseRepository(workBox.get(), workObservers.get(), application.get(), mediaOperationComponent.get());
  }
}
