package com.privetix.jallevo.media.module;

import android.content.Context;

import app.component.GlobalComponent;
import app.di.scope.PackageContextQualifier;
import dagger.Component;

/**
 * The media library's graph: the global bindings plus the plugin context from MediaModule.
 */
@Component(
        dependencies = GlobalComponent.class,
        modules = MediaModule.class
)
public interface MediaComponent {

    @PackageContextQualifier
    Context getPackageContext();
}
