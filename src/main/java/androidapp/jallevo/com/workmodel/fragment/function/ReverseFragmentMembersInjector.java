/*
 * Dagger injector for ReverseFragment. It stores the provider at construction and calls it only
 * during injectMembers. Each injected fragment therefore gets whatever the provider returns at
 * that time, shared or new depending on the provider's scoping.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the view model factory into a ReverseFragment, through the shared
 * BaseWorkFragmentMembersInjector helper.
 */
public final class ReverseFragmentMembersInjector implements MembersInjector<ReverseFragment> {
  /**
   * Not resolved at construction; get() runs once per injectMembers call.
   */
  private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

  public ReverseFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReverseFragment> create(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    return new ReverseFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReverseFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
