/*
 * Injects a BackgroundMusicFragment with one dependency: on each injectMembers call a
 * BaseViewModelFactory is taken from the stored provider and passed, with the fragment, to
 * BaseWorkFragmentMembersInjector.injectViewModelFactory.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundMusicFragmentMembersInjector
    implements MembersInjector<BackgroundMusicFragment> {
  /**
   * Held for the injector's lifetime and read only inside injectMembers, never in the constructor.
   */
  private final Provider<BaseViewModelFactory> viewModelFactory;

  public BackgroundMusicFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<BackgroundMusicFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory) {
    return new BackgroundMusicFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(BackgroundMusicFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
