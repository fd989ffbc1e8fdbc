/*
 * Supplies an AudioExportFragment with a BaseViewModelFactory: the provider given at construction
 * is queried on every injectMembers call and the result goes to BaseWorkFragmentMembersInjector.
 */
package androidapp.jallevo.com.workmodel.fragment.function;

import com.jallevo.mediaoperation.dagger.work.BaseViewModelFactory;
import com.jallevo.mediaoperation.dagger.work.BaseWorkFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioExportFragmentMembersInjector
    implements MembersInjector<AudioExportFragment> {
  private final Provider<BaseViewModelFactory> viewModelFactory;

  public AudioExportFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Static alternative to the constructor that hides the concrete type behind MembersInjector.
   */
  public static MembersInjector<AudioExportFragment> create(
      Provider<BaseViewModelFactory> viewModelFactory) {
    return new AudioExportFragmentMembersInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(AudioExportFragment instance) {
    // The provider is not read until injection.
    BaseWorkFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
