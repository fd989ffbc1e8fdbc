package com.jallevo.mediaoperation.dagger.work;

import android.arch.lifecycle.ViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets viewModelFactory on a WorkBaseFragment (the function fragments' injectors call it, some
 * under the name BaseWorkFragmentMembersInjector). Each injection asks the provider again.
 */
public final class BaseWorkFragmentMembersInjector<T extends ViewModel> implements MembersInjector<WorkBaseFragment<T>> {
    private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

    public BaseWorkFragmentMembersInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static <T extends ViewModel> MembersInjector<WorkBaseFragment<T>> create(
            Provider<BaseViewModelFactory> viewModelFactoryProvider) {
        return new BaseWorkFragmentMembersInjector<T>(viewModelFactoryProvider);
    }

    public static <T extends ViewModel> void injectViewModelFactory(WorkBaseFragment<T> instance,
            BaseViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(WorkBaseFragment<T> instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
