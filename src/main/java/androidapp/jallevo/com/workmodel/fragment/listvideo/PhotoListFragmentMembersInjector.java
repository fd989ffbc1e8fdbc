/*
 * Dagger injector for PhotoListFragment. On every injectMembers call it asks the stored provider
 * for a ViewModelProvider.Factory and hands it to BaseFragmentMembersInjector for assignment.
 */
package androidapp.jallevo.com.workmodel.fragment.listvideo;

import android.arch.lifecycle.ViewModelProvider;

import com.jallevo.mediaoperation.dagger.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoListFragmentMembersInjector implements MembersInjector<PhotoListFragment> {
  /**
   * Not resolved until injectMembers runs; each call fetches its own value from the provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PhotoListFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PhotoListFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PhotoListFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PhotoListFragment instance) {
    BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
