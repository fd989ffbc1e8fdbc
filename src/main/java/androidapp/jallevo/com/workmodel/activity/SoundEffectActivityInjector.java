/*
 * Gives a SoundEffectActivity a fragment injector and a view-model factory, each drawn from a
 * provider kept since construction. Neither provider is asked for a value until injectMembers
 * runs.
 */
package androidapp.jallevo.com.workmodel.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.jallevo.mediaoperation.dagger.HasFragmentActivityMembersInjector;
import com.jallevo.mediaoperation.dagger.ModelFragmentActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets members only through the HasFragmentActivityMembersInjector and ModelFragmentActivityMembersInjector
 * helpers. This class declares no setter of its own.
 */
public final class SoundEffectActivityInjector implements MembersInjector<SoundEffectActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SoundEffectActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Builds a new injector around the two providers without calling them. It is typed as
   * MembersInjector so callers reach only injectMembers, and a null provider surfaces later as
   * NullPointerException.
   */
  public static MembersInjector<SoundEffectActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SoundEffectActivityInjector(fragmentInjectorProvider,
        viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SoundEffectActivity instance) {
    // The fragment injector is assigned before the factory. If the first get() throws, the factory
    // assignment on the next line never runs for this call.
    HasFragmentActivityMembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
    ModelFragmentActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
