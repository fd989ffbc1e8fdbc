/*
 * Injects an EditMusicFragment with the BaseViewModelFactory read from the stored provider,
 * delegating to the shared work-fragment injector each time injectMembers is called.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMusicFragmentMembersInjector implements MembersInjector<EditMusicFragment> {
  private final Provider<BaseViewModelFactory> viewModelFactory;

  public EditMusicFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Static counterpart of the constructor returning the interface type.
   */
  public static MembersInjector<EditMusicFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory) {
    return new EditMusicFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(EditMusicFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
