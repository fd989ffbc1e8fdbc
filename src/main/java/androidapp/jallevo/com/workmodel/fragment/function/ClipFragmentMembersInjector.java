/*
 * Injects ClipFragment's view-model factory: a BaseViewModelFactory is fetched from the provider
 * at each injectMembers call and handed to BaseWorkFragmentMembersInjector with the fragment.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClipFragmentMembersInjector implements MembersInjector<ClipFragment> {
  private final Provider<BaseViewModelFactory> viewModelFactory;

  public ClipFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<ClipFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory) {
    return new ClipFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(ClipFragment instance) {
    // Calling injectMembers again repeats the fetch and the hand-off for the same fragment.
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
