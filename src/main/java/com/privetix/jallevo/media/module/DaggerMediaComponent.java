package com.privetix.jallevo.media.module;

import android.content.Context;

import app.component.GlobalComponent;
import dagger.internal.Preconditions;

/**
 * Implementation of MediaComponent in the shape Dagger generates.
 */
public final class DaggerMediaComponent implements MediaComponent {
    private MediaModule mediaModule;

    private DaggerMediaComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.mediaModule = builder.mediaModule;
    }

    @Override
    public Context getPackageContext() {
        return Preconditions.checkNotNull(mediaModule.providePackageContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class Builder {
        private MediaModule mediaModule;
        private GlobalComponent privetixGlobalComponent;

        private Builder() {
        }

        public MediaComponent build() {
            if (mediaModule == null) {
                throw new IllegalStateException(MediaModule.class.getCanonicalName() + " must be set");
            }
            if (privetixGlobalComponent == null) {
                throw new IllegalStateException(GlobalComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMediaComponent(this);
        }

        public Builder mediaModule(MediaModule mediaModule) {
            this.mediaModule = Preconditions.checkNotNull(mediaModule);
            return this;
        }

        public Builder privetixGlobalComponent(GlobalComponent globalComponent) {
            this.privetixGlobalComponent = Preconditions.checkNotNull(globalComponent);
            return this;
        }
    }
}
