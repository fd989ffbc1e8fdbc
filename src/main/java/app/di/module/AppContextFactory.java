/*
 * Factory serving AppModule.provideAppContext, the application-qualified Context, as a Provider.
 * get calls the module each time and throws NullPointerException if it returns null.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {
  private final AppModule module;
  
  public AppContextFactory(AppModule module) {
    this.module = module;
  }
  
  public static Factory<Context> create(AppModule module) {
    return new AppContextFactory(module);
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
