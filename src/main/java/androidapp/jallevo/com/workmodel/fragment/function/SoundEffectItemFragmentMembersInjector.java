/*
 * Injects a SoundEffectItemFragment through the plain ViewModelProvider.Factory path: a factory is
 * taken from the provider on each injectMembers call and passed to BaseFragmentMembersInjector,
 * not the work-fragment variant.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import android.arch.lifecycle.ViewModelProvider;

import com.jallevo.mediaoperation.dagger.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoundEffectItemFragmentMembersInjector
    implements MembersInjector<SoundEffectItemFragment> {
  /**
   * Read only in injectMembers, so construction does not trigger the provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public SoundEffectItemFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<SoundEffectItemFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new SoundEffectItemFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(SoundEffectItemFragment instance) {
    BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
