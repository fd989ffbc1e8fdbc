/*
 * Supplies a SpeedFragment with a BaseViewModelFactory, fetched from the held provider at each
 * injectMembers call and delegated to BaseWorkFragmentMembersInjector.injectViewModelFactory.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedFragmentMembersInjector implements MembersInjector<SpeedFragment> {
  private final Provider<BaseViewModelFactory> viewModelFactory;

  public SpeedFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Static shortcut for the constructor that returns the MembersInjector interface.
   */
  public static MembersInjector<SpeedFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory) {
    return new SpeedFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(SpeedFragment instance) {
    // Injecting the same fragment again fetches from the provider again.
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
