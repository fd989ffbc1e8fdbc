/*
 * Dagger injector for RecordFragment. The constructor and create only keep the provider. Each
 * injectMembers call fetches a factory from it at that moment, so the provider's scoping decides
 * whether fragments share one factory.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the view model factory into a RecordFragment, through the shared
 * BaseWorkFragmentMembersInjector helper.
 */
public final class RecordFragmentMembersInjector implements MembersInjector<RecordFragment> {
  /**
   * Left unresolved until injection; get() is called once for each fragment.
   */
  private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

  public RecordFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecordFragment> create(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    return new RecordFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecordFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
