/*
 * Gives an ExportActivity its BaseViewModelFactory. The provider is kept from construction or
 * create, and each injectMembers call takes one value from it and passes it to the static helper
 * in WorkViewModelActivityInjector.
 */
package androidapp.jallevo.com.workmodel.activity;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.WorkViewModelActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportActivityInjector implements MembersInjector<ExportActivity> {
  private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

  public ExportActivityInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ExportActivity> create(
      Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    return new ExportActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ExportActivity instance) {
    // A null provider fails here with NullPointerException, not at construction.
    WorkViewModelActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
