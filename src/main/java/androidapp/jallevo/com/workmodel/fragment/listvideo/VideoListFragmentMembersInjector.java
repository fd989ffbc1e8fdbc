/*
 * Dagger injector for VideoListFragment. Each injectMembers call obtains a
 * ViewModelProvider.Factory from the stored provider and passes it to BaseFragmentMembersInjector.
 * The provider's scoping decides whether list fragments share a factory.
 */
package androidapp.jallevo.com.workmodel.fragment.listvideo;

import android.arch.lifecycle.ViewModelProvider;

import com.jallevo.mediaoperation.dagger.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListFragmentMembersInjector implements MembersInjector<VideoListFragment> {
  /**
   * Kept unresolved; get() is called once per injection.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VideoListFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VideoListFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VideoListFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VideoListFragment instance) {
    BaseFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
