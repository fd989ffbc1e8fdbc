/*
 * Dagger injector for VideoMergeFragment. create only wraps the provider. Every injectMembers call
 * pulls a factory from it at that moment and hands it to the shared helper, so the provider's
 * scoping decides whether merge fragments share one factory.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the view model factory into a VideoMergeFragment, through the shared
 * BaseWorkFragmentMembersInjector helper.
 */
public final class VideoMergeFragmentMembersInjector implements MembersInjector<VideoMergeFragment> {
  /**
   * Kept as a provider so no factory is built until a fragment is injected.
   */
  private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

  public VideoMergeFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VideoMergeFragment> create(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
    return new VideoMergeFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VideoMergeFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
