/*
 * Fills the view-model factory of a MusicGoplayFragment by asking its stored provider for a
 * ViewModelProvider.Factory on each injection and passing it to BaseFragmentMembersInjector.
 */
package androidapp.jallevo.com.workmodel.fragment.addmusic;

import android.arch.lifecycle.ViewModelProvider;

import com.jallevo.mediaoperation.dagger.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicGoplayFragmentMembersInjector
    implements MembersInjector<MusicGoplayFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public MusicGoplayFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Static factory equal to calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<MusicGoplayFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new MusicGoplayFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(MusicGoplayFragment instance) {
    // Reads the provider at injection time, not at construction.
    BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
