/*
 * Creates ExportRepository in two stages. First comes constructor injection of the Application,
 * AppExecutors, BaseRepository and EditorViewModel (field workObservers). Then comes field
 * injection of MaterialRepository, PipRepository and AudioRepository. provideInstance performs
 * both stages on each call, using the static setters on ExportRepositoryMembersInjector so the
 * assignments live in one place. get() simply delegates to provideInstance, so each call queries
 * all seven providers and returns a fully populated new instance.
 */
package app.editor;

import android.app.Application;

import com.jallevo.mediaoperation.dagger.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ExportRepositoryFactory implements Factory<ExportRepository> {
  private final Provider<Application> application;

  private final Provider<AppExecutors> appExecutors;

  private final Provider<BaseRepository> baseRepository;

  private final Provider<EditorViewModel> workObservers;

  private final Provider<MaterialRepository> materialRepository;

  private final Provider<PipRepository> pipRepository;

  private final Provider<AudioRepository> audioRepository;

  public ExportRepositoryFactory(Provider<Application> application,
      Provider<AppExecutors> appExecutors, Provider<BaseRepository> baseRepository,
      Provider<EditorViewModel> workObservers, Provider<MaterialRepository> materialRepository,
      Provider<PipRepository> pipRepository, Provider<AudioRepository> audioRepository) {
    this.application = application;
    this.appExecutors = appExecutors;
    this.baseRepository = baseRepository;
    this.workObservers = workObservers;
    this.materialRepository = materialRepository;
    this.pipRepository = pipRepository;
    this.audioRepository = audioRepository;
  }

  @Override
  public ExportRepository get() {
    return provideInstance(application, appExecutors, baseRepository, workObservers, materialRepository, pipRepository, audioRepository);
  }

  public static ExportRepositoryFactory create(Provider<Application> application,
      Provider<AppExecutors> appExecutors, Provider<BaseRepository> baseRepository,
      Provider<EditorViewModel> workObservers, Provider<MaterialRepository> materialRepository,
      Provider<PipRepository> pipRepository, Provider<AudioRepository> audioRepository) {
    return new ExportRepositoryFactory(application, appExecutors, baseRepository, workObservers, materialRepository, pipRepository, audioRepository);
  }

  /**
   * Performs only the constructor stage: this method does not set the returned object's
   * materialRepository, pipRepository and audioRepository fields. A caller must inject them, for
   * example through ExportRepositoryMembersInjector.injectMembers, before relying on them.
   */
  public static ExportRepository newExportRepository(Application application,
      AppExecutors appExecutors, BaseRepository baseRepository,
      EditorViewModel workObservers) {
    return new ExportRepository(application, appExecutors, baseRepository, workObservers);
  }

  public static ExportRepository provideInstance(Provider<Application> application,
      Provider<AppExecutors> appExecutors, Provider<BaseRepository> baseRepository,
      Provider<EditorViewModel> workObservers, Provider<MaterialRepository> materialRepository,
      Provider<PipRepository> pipRepository, Provider<AudioRepository> audioRepository) {
    ExportRepository instance = new ExportRepository(application.get(), appExecutors.get(), baseRepository.get(), workObservers.get());
    // Field injection happens after construction, so the constructor itself cannot rely on these
    // three repositories. They are assigned in material, pip, audio order.
    ExportRepositoryMembersInjector.injectMaterialRepository(instance, materialRepository.get());
    ExportRepositoryMembersInjector.injectPipRepository(instance, pipRepository.get());
    ExportRepositoryMembersInjector.injectAudioRepository(instance, audioRepository.get());
    return instance;
  }
}
