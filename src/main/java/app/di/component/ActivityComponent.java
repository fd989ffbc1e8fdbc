/*
 * Hand-built Dagger-style component that hands out one Activity taken from an ActivityModule. The
 * Builder must receive the module before build. initialize then wraps an ActivityFactory in
 * DoubleCheck, so the module's provideActivity runs on the first activity() call and the same
 * instance is returned on every later call.
 */
package app.di.component;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.module.ActivityFactory;
import app.di.module.ActivityModule;

import javax.inject.Provider;

public final class ActivityComponent implements ActivityInjector {
  private Provider<Activity> activityProvider;

  private ActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when baseActivityModule was never called, so initialize never
     * works with a null module.
     */
    public ActivityInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent(this);
    }

    public Builder baseActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
