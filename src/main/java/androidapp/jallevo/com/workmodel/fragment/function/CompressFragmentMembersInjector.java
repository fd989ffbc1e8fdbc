/*
 * Sets up a CompressFragment by obtaining a BaseViewModelFactory from the held provider whenever
 * injectMembers runs and passing both to BaseWorkFragmentMembersInjector.injectViewModelFactory.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompressFragmentMembersInjector implements MembersInjector<CompressFragment> {
  /**
   * A provider rather than a ready factory, so the value is resolved lazily at injection.
   */
  private final Provider<BaseViewModelFactory> viewModelFactory;

  public CompressFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<CompressFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory) {
    return new CompressFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(CompressFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
