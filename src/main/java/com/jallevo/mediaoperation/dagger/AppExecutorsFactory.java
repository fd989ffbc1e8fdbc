package com.jallevo.mediaoperation.dagger;

import dagger.internal.Factory;

/**
 * Hands out one shared factory, but each get builds a new AppExecutors, so nothing is cached here.
 */
public final class AppExecutorsFactory implements Factory<AppExecutors> {
    private static final AppExecutorsFactory INSTANCE = new AppExecutorsFactory();

    public static AppExecutorsFactory create() {
        return INSTANCE;
    }

    public static AppExecutors newAppExecutors() {
        return new AppExecutors();
    }

    public static AppExecutors provideInstance() {
        return new AppExecutors();
    }

    @Override
    public AppExecutors get() {
        return provideInstance();
    }
}
