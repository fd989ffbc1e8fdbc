/*
 * Sets the viewModelFactory field of a NormalActivity from a stored provider; unlike
 * ModelFragmentActivityMembersInjector, it sets only the factory and no dispatching injector.
 */
package com.jallevo.mediaoperation.dagger;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NormalActivityMembersInjector<T extends ViewModel>
        implements MembersInjector<NormalActivity<T>> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public NormalActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static <T extends ViewModel> MembersInjector<NormalActivity<T>> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new NormalActivityMembersInjector<T>(viewModelFactoryProvider);
    }

    /**
     * Public and static, so the field can be set from a given factory without building an
     * injector; injectMembers uses it with a value fetched from the provider on each call.
     */
    public static <T extends ViewModel> void injectViewModelFactory(
            NormalActivity<T> instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(NormalActivity<T> instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
