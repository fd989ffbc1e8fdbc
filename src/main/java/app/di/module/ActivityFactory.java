/*
 * Factory adapting ActivityModule.provideActivity to a Provider. get turns a null Activity into a
 * NullPointerException, while proxyProvideActivity calls the module directly and skips that check.
 */
package app.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;
  
  public ActivityFactory(ActivityModule module) {
    this.module = module;
  }
  
  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityFactory(module);
  }
  
  /**
   * Proxies {@link ActivityModule#provideActivity()}.
   */
  public static Activity proxyProvideActivity(ActivityModule instance) {
    return instance.provideActivity();
  }

  @Override
  public Activity get() {
    // No caching happens here: each call asks the module again, so a single instance depends on a
    // DoubleCheck wrapper such as ActivityComponent's.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
