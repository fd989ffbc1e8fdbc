/*
 * Injects both fields a ModelFragmentActivity needs, the fragment dispatching injector and the
 * ViewModel factory, each pulled from its own provider at injection time. Rather than assigning
 * the dispatching injector itself, it calls HasFragmentActivityMembersInjector's static setter
 * with the instance typed as a HasFragmentActivity, so that field is set by one shared routine.
 */
package com.jallevo.mediaoperation.dagger;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ModelFragmentActivityMembersInjector<T extends ViewModel>
        implements MembersInjector<ModelFragmentActivity<T>> {
    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ModelFragmentActivityMembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static <T extends ViewModel> MembersInjector<ModelFragmentActivity<T>> create(
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new ModelFragmentActivityMembersInjector<T>(
                dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
    }

    public static <T extends ViewModel> void injectViewModelFactory(
            ModelFragmentActivity<T> instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The dispatching injector is set before the factory, and each provider is called once per
     * injection; if the first provider throws, the factory field stays unset.
     */
    @Override
    public void injectMembers(ModelFragmentActivity<T> instance) {
        HasFragmentActivityMembersInjector.injectDispatchingAndroidInjector(
                instance, dispatchingAndroidInjectorProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
