/*
 * Gives a FunctionShareActivity its BaseViewModelFactory through WorkViewModelActivityInjector.
 * The provider is stored when the injector is built and read once per injectMembers call.
 */
package androidapp.jallevo.com.workmodel.activity;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.WorkViewModelActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunctionShareActivityInjector implements MembersInjector<FunctionShareActivity> {
  private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

  public FunctionShareActivityInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FunctionShareActivity> create(
      Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    return new FunctionShareActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FunctionShareActivity instance) {
    // The only member set here; a null provider throws NullPointerException at this point.
    WorkViewModelActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
