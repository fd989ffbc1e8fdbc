/*
 * Dagger injector for the generic AlbumBaseFragment. It takes a plain ViewModelProvider.Factory
 * rather than BaseViewModelFactory and passes it to BaseFragmentMembersInjector. T only carries
 * through to the fragment type, so injection works the same way for every view model type.
 */
package androidapp.jallevo.com.workmodel.fragment.listvideo;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.jallevo.mediaoperation.dagger.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumBaseFragmentMembersInjector<T extends ViewModel> implements MembersInjector<AlbumBaseFragment<T>> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AlbumBaseFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends ViewModel> MembersInjector<AlbumBaseFragment<T>> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // T is inferred where create is called, so this one static method serves every
    // AlbumBaseFragment type.
    return new AlbumBaseFragmentMembersInjector<T>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AlbumBaseFragment<T> instance) {
    BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
