/*
 * Sets the dispatchingAndroidInjector field of a HasFragmentActivity; injectMembers takes a value
 * from the stored provider on each call and writes it through the static
 * injectDispatchingAndroidInjector.
 */
package com.jallevo.mediaoperation.dagger;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class HasFragmentActivityMembersInjector implements MembersInjector<HasFragmentActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    public HasFragmentActivityMembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    }

    public static MembersInjector<HasFragmentActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
        return new HasFragmentActivityMembersInjector(dispatchingAndroidInjectorProvider);
    }

    /**
     * Static so that ModelFragmentActivityMembersInjector can reuse it for its own instances,
     * which it passes here typed as HasFragmentActivity.
     */
    public static void injectDispatchingAndroidInjector(
            HasFragmentActivity instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    @Override
    public void injectMembers(HasFragmentActivity instance) {
        injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }
}
