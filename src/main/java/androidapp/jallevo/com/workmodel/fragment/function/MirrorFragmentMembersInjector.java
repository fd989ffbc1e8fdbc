/*
 * Dagger injector for MirrorFragment. create and the constructor only store the provider. A
 * factory is fetched from it afresh on every injectMembers call, so the provider's scoping decides
 * whether fragments share a factory.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the view model factory into a MirrorFragment, through the shared
 * BaseWorkFragmentMembersInjector helper.
 */
public final class MirrorFragmentMembersInjector implements MembersInjector<MirrorFragment> {
  /**
   * Not resolved here; get() runs once for each fragment that is injected.
   */
  private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

  public MirrorFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MirrorFragment> create(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    return new MirrorFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MirrorFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
