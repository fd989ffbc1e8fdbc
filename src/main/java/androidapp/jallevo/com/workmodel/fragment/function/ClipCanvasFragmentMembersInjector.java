/*
 * Gives a ClipCanvasFragment its BaseViewModelFactory by reading the stored provider during
 * injectMembers and delegating to the shared work-fragment injector.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClipCanvasFragmentMembersInjector
    implements MembersInjector<ClipCanvasFragment> {
  private final Provider<BaseViewModelFactory> viewModelFactory;

  public ClipCanvasFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Same result as the constructor, exposed as a static method returning the MembersInjector
   * interface so callers need not name this class.
   */
  public static MembersInjector<ClipCanvasFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory) {
    return new ClipCanvasFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(ClipCanvasFragment instance) {
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
