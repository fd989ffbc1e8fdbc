/*
 * Injects a RotateFragment by fetching a BaseViewModelFactory from its provider during
 * injectMembers and handing it to the shared work-fragment injector along with the fragment.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RotateFragmentMembersInjector implements MembersInjector<RotateFragment> {
  private final Provider<BaseViewModelFactory> viewModelFactory;

  public RotateFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Equivalent to the constructor; lets callers hold the injector through the MembersInjector
   * interface only.
   */
  public static MembersInjector<RotateFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory) {
    return new RotateFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(RotateFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
