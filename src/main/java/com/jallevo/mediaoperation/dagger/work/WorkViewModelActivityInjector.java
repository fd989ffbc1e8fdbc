package com.jallevo.mediaoperation.dagger.work;

import android.arch.lifecycle.ViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets viewModelFactory on a WorkBaseActivity. Each injection asks the provider again.
 */
public final class WorkViewModelActivityInjector<T extends ViewModel> implements MembersInjector<WorkBaseActivity<T>> {
    private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

    public WorkViewModelActivityInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static <T extends ViewModel> MembersInjector<WorkBaseActivity<T>> create(
            Provider<BaseViewModelFactory> viewModelFactoryProvider) {
        return new WorkViewModelActivityInjector<T>(viewModelFactoryProvider);
    }

    public static <T extends ViewModel> void injectViewModelFactory(WorkBaseActivity<T> instance,
            BaseViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(WorkBaseActivity<T> instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
