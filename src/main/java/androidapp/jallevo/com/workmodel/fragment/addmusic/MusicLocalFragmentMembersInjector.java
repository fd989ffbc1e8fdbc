/*
 * Injects a MusicLocalFragment by getting a ViewModelProvider.Factory from the held provider and
 * handing it, with the fragment, to BaseFragmentMembersInjector.injectViewModelFactory.
 */
package androidapp.jallevo.com.workmodel.fragment.addmusic;

import android.arch.lifecycle.ViewModelProvider;

import com.jallevo.mediaoperation.dagger.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicLocalFragmentMembersInjector implements MembersInjector<MusicLocalFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public MusicLocalFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<MusicLocalFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new MusicLocalFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(MusicLocalFragment instance) {
    // Each call queries the provider anew, so repeated injection uses whatever instance the
    // provider returns at that moment.
    BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
