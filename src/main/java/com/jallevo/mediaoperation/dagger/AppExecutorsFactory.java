package com.jallevo.mediaoperation.dagger;

import dagger.internal.Factory;

/**
 * Hands out one shared factory, but each get builds a new AppComponent, so nothing is cached here.
 */
public final class AppExecutorsFactory implements Factory<AppComponent> {
    private static final AppExecutorsFactory INSTANCE = new AppExecutorsFactory();

    public static AppExecutorsFactory create() {
        return INSTANCE;
    }

    public static AppComponent newAppExecutors() {
        return new AppComponent();
    }

    public static AppComponent provideInstance() {
        return new AppComponent();
    }

    @Override
    public AppComponent get() {
        return provideInstance();
    }
}
