/*
 * Fills the viewModelFactory field of a BaseFragment: injectMembers pulls a factory from the
 * provider given at construction and assigns it through the static injectViewModelFactory, which
 * can also be called directly.
 */
package com.jallevo.mediaoperation.dagger;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector<T extends ViewModel> implements MembersInjector<BaseFragment<T>> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BaseFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static <T extends ViewModel> MembersInjector<BaseFragment<T>> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new BaseFragmentMembersInjector<T>(viewModelFactoryProvider);
    }

    public static <T extends ViewModel> void injectViewModelFactory(
            BaseFragment<T> instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(BaseFragment<T> instance) {
        // The provider is asked again on each injection, so whether fragments share a factory
        // depends on that provider.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
