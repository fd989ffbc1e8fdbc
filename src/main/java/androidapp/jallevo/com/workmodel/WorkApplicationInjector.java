/*
 * Fills the two injector fields of a WorkApplication from providers kept at construction. The
 * constructor or create stores the providers without calling them. Each injectMembers call then
 * asks each provider for a value once and writes it through the static setters, which can also be
 * called alone.
 */
package androidapp.jallevo.com.workmodel;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WorkApplicationInjector implements MembersInjector<WorkApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  public WorkApplicationInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
  }

  public static MembersInjector<WorkApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
    return new WorkApplicationInjector(activityInjectorProvider, serviceInjectorProvider);
  }

  /**
   * A plain field assignment with no check: whatever is passed, including null, is stored on the
   * instance.
   */
  public static void injectDispatchingAndroidInjector(
      WorkApplication instance, DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectServiceInjector(
      WorkApplication instance, DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  @Override
  public void injectMembers(WorkApplication instance) {
    // The activity injector is set before the service injector. If the first provider's get()
    // throws, serviceInjector is never assigned in that call.
    injectDispatchingAndroidInjector(instance, activityInjectorProvider.get());
    injectServiceInjector(instance, serviceInjectorProvider.get());
  }
}
