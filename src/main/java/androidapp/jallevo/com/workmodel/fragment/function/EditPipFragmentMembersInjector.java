/*
 * Provides an EditPipFragment with its view-model factory: injectMembers asks the provider given
 * at construction for a BaseViewModelFactory and forwards it to BaseWorkFragmentMembersInjector.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPipFragmentMembersInjector implements MembersInjector<EditPipFragment> {
  private final Provider<BaseViewModelFactory> viewModelFactory;

  public EditPipFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<EditPipFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory) {
    return new EditPipFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(EditPipFragment instance) {
    // The provider is queried once per call; nothing is cached in this injector.
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
