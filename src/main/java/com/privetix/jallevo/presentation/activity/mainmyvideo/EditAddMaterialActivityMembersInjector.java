/*
 * Gives an EditAddMaterialActivity a DispatchingAndroidInjector for support-library Fragment types
 * by handing the provider's value to the shared HasFragmentActivity injector helper. The
 * constructor and create only store the provider. Nothing is resolved until injectMembers runs,
 * and each run asks the provider again.
 */
package com.privetix.jallevo.presentation.activity.mainmyvideo;

import android.support.v4.app.Fragment;

import com.jallevo.mediaoperation.dagger.HasFragmentActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class EditAddMaterialActivityMembersInjector implements MembersInjector<EditAddMaterialActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  public EditAddMaterialActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
  }

  public static MembersInjector<EditAddMaterialActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider) {
    return new EditAddMaterialActivityMembersInjector(dispatchingInjectorProvider);
  }

  @Override
  public void injectMembers(EditAddMaterialActivity instance) {
    // The dispatching injector is resolved here at injection time rather than at construction, so
    // the provider is only queried once an activity instance exists.
    HasFragmentActivityMembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
  }
}
