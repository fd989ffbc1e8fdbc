/*
 * Injects two dependencies into a SoundEffectFragment: a BaseViewModelFactory, handed to the
 * shared work-fragment injector, and an AudioItemDecoration, written straight onto the fragment's
 * field. Both providers are stored at construction and each is queried once per injectMembers
 * call, factory first, decoration second.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import androidapp.jallevo.com.workmodel.weight.AudioItemDecoration;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoundEffectFragmentMembersInjector implements MembersInjector<SoundEffectFragment> {
  private final Provider<BaseViewModelFactory> viewModelFactory;

  private final Provider<AudioItemDecoration> audioItemDecorationProvider;

  public SoundEffectFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory,
      Provider<AudioItemDecoration> audioItemDecorationProvider) {
    this.viewModelFactory = viewModelFactory;
    this.audioItemDecorationProvider = audioItemDecorationProvider;
  }

  public static MembersInjector<SoundEffectFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory,
      Provider<AudioItemDecoration> audioItemDecorationProvider) {
    return new SoundEffectFragmentMembersInjector(viewModelFactory, audioItemDecorationProvider);
  }

  @Override
  public void injectMembers(SoundEffectFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    injectAudioItemDecoration(instance, audioItemDecorationProvider.get());
  }

  /**
   * Static so callers can set the decoration without an injector instance; it assigns
   * instance.audioItemDecoration directly, so that field must stay accessible from this package
   * and instance must not be null.
   */
  public static void injectAudioItemDecoration(SoundEffectFragment instance,
      AudioItemDecoration audioItemDecoration) {
    instance.audioItemDecoration = audioItemDecoration;
  }
}
