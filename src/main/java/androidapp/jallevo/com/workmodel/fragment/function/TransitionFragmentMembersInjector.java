/*
 * Injects a TransitionFragment's view-model factory by reading a BaseViewModelFactory from the
 * stored provider when injectMembers runs and passing it with the fragment to the shared
 * work-fragment injector.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransitionFragmentMembersInjector implements MembersInjector<TransitionFragment> {
  private final Provider<BaseViewModelFactory> viewModelFactory;

  public TransitionFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Builds the same injector as the constructor, typed as MembersInjector.
   */
  public static MembersInjector<TransitionFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory) {
    return new TransitionFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(TransitionFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
