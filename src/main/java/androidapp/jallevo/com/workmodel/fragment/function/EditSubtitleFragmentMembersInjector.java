/*
 * Dagger injector for EditSubtitleFragment. create wraps a provider, and each injectMembers call
 * asks that provider for a factory at that moment. The provider's own scoping therefore decides
 * whether several fragments share one factory.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the view model factory into an EditSubtitleFragment. The shared
 * BaseWorkFragmentMembersInjector helper does the assignment.
 */
public final class EditSubtitleFragmentMembersInjector implements MembersInjector<EditSubtitleFragment> {
  /**
   * Held unresolved until injection, so get() runs once for each injectMembers call and not when
   * the injector is built.
   */
  private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

  public EditSubtitleFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditSubtitleFragment> create(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    return new EditSubtitleFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditSubtitleFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
