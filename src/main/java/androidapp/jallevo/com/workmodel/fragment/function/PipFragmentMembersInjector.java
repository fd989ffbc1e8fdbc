/*
 * Dagger injector for PipFragment, which sets two dependencies on every injectMembers call. First
 * it passes the view model factory to the shared helper. Then it writes a PipItemDecoration
 * straight into the fragment's pipItemDecoration field. Both providers are queried on each call,
 * in that order, so a provider that is not scoped hands each fragment its own decoration.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import androidapp.jallevo.com.workmodel.weight.PipItemDecoration;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PipFragmentMembersInjector implements MembersInjector<PipFragment> {
  private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

  /**
   * Resolved per injection, like the factory provider.
   */
  private final Provider<PipItemDecoration> pipItemDecorationProvider;

  public PipFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider,
      Provider<PipItemDecoration> pipItemDecorationProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.pipItemDecorationProvider = pipItemDecorationProvider;
  }

  public static MembersInjector<PipFragment> create(
      Provider<BaseViewModelFactory> viewModelFactoryProvider,
      Provider<PipItemDecoration> pipItemDecorationProvider) {
    return new PipFragmentMembersInjector(viewModelFactoryProvider, pipItemDecorationProvider);
  }

  @Override
  public void injectMembers(PipFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPipItemDecoration(instance, pipItemDecorationProvider.get());
  }

  /**
   * Static, so the decoration can be set on its own without an injector instance. Because the
   * field is assigned directly, pipItemDecoration must not be private.
   */
  public static void injectPipItemDecoration(PipFragment instance,
      PipItemDecoration pipItemDecoration) {
    instance.pipItemDecoration = pipItemDecoration;
  }
}
