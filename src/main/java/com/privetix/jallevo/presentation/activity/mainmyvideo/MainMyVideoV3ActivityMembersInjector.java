/*
 * Gives a MainMyVideoV3Activity its DispatchingAndroidInjector for support-library Fragment types.
 * The provider is only stored until injectMembers runs. The value is then passed to the shared
 * HasFragmentActivity injector helper, which writes it into the activity.
 */
package com.privetix.jallevo.presentation.activity.mainmyvideo;

import android.support.v4.app.Fragment;

import com.jallevo.mediaoperation.dagger.HasFragmentActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainMyVideoV3ActivityMembersInjector implements MembersInjector<MainMyVideoV3Activity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  public MainMyVideoV3ActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
  }

  public static MembersInjector<MainMyVideoV3Activity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider) {
    return new MainMyVideoV3ActivityMembersInjector(dispatchingInjectorProvider);
  }

  @Override
  public void injectMembers(MainMyVideoV3Activity instance) {
    // Each injection reads the provider again instead of reusing a value captured at construction.
    HasFragmentActivityMembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
  }
}
