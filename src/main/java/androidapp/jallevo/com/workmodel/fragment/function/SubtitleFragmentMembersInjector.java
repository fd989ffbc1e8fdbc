/*
 * Injects a SubtitleFragment with a BaseViewModelFactory, passed to
 * BaseWorkFragmentMembersInjector, and a SubtitleItemDecoration, assigned to the fragment's field.
 * The two providers are held from construction; injectMembers reads them in that order on every
 * call.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import androidapp.jallevo.com.workmodel.weight.SubtitleItemDecoration;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubtitleFragmentMembersInjector implements MembersInjector<SubtitleFragment> {
  private final Provider<BaseViewModelFactory> viewModelFactory;

  private final Provider<SubtitleItemDecoration> subtitleItemDecorationProvider;

  public SubtitleFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory,
      Provider<SubtitleItemDecoration> subtitleItemDecorationProvider) {
    this.viewModelFactory = viewModelFactory;
    this.subtitleItemDecorationProvider = subtitleItemDecorationProvider;
  }

  public static MembersInjector<SubtitleFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory,
      Provider<SubtitleItemDecoration> subtitleItemDecorationProvider) {
    return new SubtitleFragmentMembersInjector(viewModelFactory, subtitleItemDecorationProvider);
  }

  @Override
  public void injectMembers(SubtitleFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // Runs after the factory hand-off, so the decoration field is set last.
    injectSubtitleItemDecoration(instance, subtitleItemDecorationProvider.get());
  }

  /**
   * Usable on its own to set the decoration; the direct field write needs subtitleItemDecoration
   * to be visible in this package, and a null instance throws.
   */
  public static void injectSubtitleItemDecoration(SubtitleFragment instance,
      SubtitleItemDecoration subtitleItemDecoration) {
    instance.subtitleItemDecoration = subtitleItemDecoration;
  }
}
