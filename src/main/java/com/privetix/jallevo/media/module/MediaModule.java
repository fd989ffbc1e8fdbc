package com.privetix.jallevo.media.module;

import android.content.Context;

import app.di.scope.PackageContextQualifier;
import dagger.Module;
import dagger.Provides;

/**
 * Provides the plugin (package) context the media library was initialised with.
 */
@Module
public class MediaModule {

    private final Context packageContext;

    public MediaModule(Context packageContext) {
        this.packageContext = packageContext;
    }

    @Provides
    @PackageContextQualifier
    Context providePackageContext() {
        return packageContext;
    }
}
