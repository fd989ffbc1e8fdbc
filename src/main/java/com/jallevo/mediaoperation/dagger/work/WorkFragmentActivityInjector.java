package com.jallevo.mediaoperation.dagger.work;

import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of a WorkModelActivity. Each injection asks both providers again.
 */
public final class WorkFragmentActivityInjector<T extends ViewModel> implements MembersInjector<WorkModelActivity<T>> {
    private final Provider<BaseViewModelFactory> viewModelFactoryProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    public WorkFragmentActivityInjector(Provider<BaseViewModelFactory> viewModelFactoryProvider,
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    }

    public static <T extends ViewModel> MembersInjector<WorkModelActivity<T>> create(
            Provider<BaseViewModelFactory> viewModelFactoryProvider,
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
        return new WorkFragmentActivityInjector<T>(viewModelFactoryProvider, dispatchingAndroidInjectorProvider);
    }

    public static <T extends ViewModel> void injectViewModelFactory(WorkModelActivity<T> instance,
            BaseViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static <T extends ViewModel> void injectDispatchingAndroidInjector(WorkModelActivity<T> instance,
            DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    @Override
    public void injectMembers(WorkModelActivity<T> instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }
}
