/*
 * Builds a ViewModelFactory from a map that links ViewModel classes to providers for them. get
 * resolves the map from its provider on every call and passes it to provideInstance, so each call
 * yields a new ViewModelFactory and nothing is cached here.
 */
package com.jallevo.mediaoperation.dagger;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class SingletonViewModelFactoryFactory implements Factory<ViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
            mapProvider;

    public SingletonViewModelFactoryFactory(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
                    mapProvider) {
        this.mapProvider = mapProvider;
    }

    public static SingletonViewModelFactoryFactory create(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
                    mapProvider) {
        return new SingletonViewModelFactoryFactory(mapProvider);
    }

    /**
     * Takes a map that is already built, for callers that hold a map rather than a provider.
     */
    public static ViewModelFactory newSingletonViewModelFactory(
            Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return new ViewModelFactory(map);
    }

    public static ViewModelFactory provideInstance(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
                    mapProvider) {
        return new ViewModelFactory(mapProvider.get());
    }

    @Override
    public ViewModelFactory get() {
        return provideInstance(mapProvider);
    }
}
