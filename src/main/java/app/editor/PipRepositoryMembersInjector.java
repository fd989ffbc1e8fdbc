/*
 * Injects a SaveTempUtils into an existing PipRepository by direct field assignment. injectMembers
 * fetches a value from the provider on each call. PipRepositoryFactory also uses the static
 * injectSaveTempUtils right after construction.
 */
package app.editor;

import com.jallevo.androidapp.utils.utils.SaveTempUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PipRepositoryMembersInjector implements MembersInjector<PipRepository> {
  private final Provider<SaveTempUtils> saveTempUtils;

  public PipRepositoryMembersInjector(Provider<SaveTempUtils> saveTempUtils) {
    this.saveTempUtils = saveTempUtils;
  }

  public static MembersInjector<PipRepository> create(Provider<SaveTempUtils> saveTempUtils) {
    return new PipRepositoryMembersInjector(saveTempUtils);
  }

  @Override
  public void injectMembers(PipRepository instance) {
    injectSaveTempUtils(instance, saveTempUtils.get());
  }

  public static void injectSaveTempUtils(PipRepository instance, SaveTempUtils saveTempUtils) {
    instance.saveTempUtils = saveTempUtils;
  }
}
