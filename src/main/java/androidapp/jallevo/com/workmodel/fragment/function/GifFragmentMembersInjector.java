/*
 * Dagger injector for GifFragment. It stores a provider and resolves it only when injectMembers
 * runs. The provider's scoping, not this class, decides whether each fragment receives the same
 * factory or a new one.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the view model factory into a GifFragment, through the shared BaseWorkFragmentMembersInjector
 * helper.
 */
public final class GifFragmentMembersInjector implements MembersInjector<GifFragment> {
  /**
   * Kept unresolved; get() is called once on each injectMembers call.
   */
  private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

  public GifFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GifFragment> create(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    return new GifFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GifFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
