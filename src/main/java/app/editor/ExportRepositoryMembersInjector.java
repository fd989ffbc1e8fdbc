/*
 * Fills the three field-injected repositories of an existing ExportRepository: MaterialRepository,
 * PipRepository and AudioRepository. injectMembers pulls a value from each stored provider and
 * hands it to a static setter. ExportRepositoryFactory.provideInstance also calls these static
 * setters directly, right after construction.
 */
package app.editor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ExportRepositoryMembersInjector implements MembersInjector<ExportRepository> {
  private final Provider<MaterialRepository> materialRepository;

  private final Provider<PipRepository> pipRepository;

  private final Provider<AudioRepository> audioRepository;

  public ExportRepositoryMembersInjector(Provider<MaterialRepository> materialRepository,
      Provider<PipRepository> pipRepository, Provider<AudioRepository> audioRepository) {
    this.materialRepository = materialRepository;
    this.pipRepository = pipRepository;
    this.audioRepository = audioRepository;
  }

  public static MembersInjector<ExportRepository> create(
      Provider<MaterialRepository> materialRepository, Provider<PipRepository> pipRepository,
      Provider<AudioRepository> audioRepository) {
    return new ExportRepositoryMembersInjector(materialRepository, pipRepository, audioRepository);
  }

  /**
   * Overwrites any values already in the three fields; calling it twice replaces them with
   * whatever the providers return next.
   */
  @Override
  public void injectMembers(ExportRepository instance) {
    injectMaterialRepository(instance, materialRepository.get());
    injectPipRepository(instance, pipRepository.get());
    injectAudioRepository(instance, audioRepository.get());
  }

  /**
   * Writes the field directly, so ExportRepository must expose materialRepository to this package;
   * no null check is made on the value.
   */
  public static void injectMaterialRepository(ExportRepository instance,
      MaterialRepository materialRepository) {
    instance.materialRepository = materialRepository;
  }

  public static void injectPipRepository(ExportRepository instance, PipRepository pipRepository) {
    instance.pipRepository = pipRepository;
  }

  public static void injectAudioRepository(ExportRepository instance,
      AudioRepository audioRepository) {
    instance.audioRepository = audioRepository;
  }
}
