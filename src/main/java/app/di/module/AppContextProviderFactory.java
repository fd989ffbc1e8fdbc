/*
 * Factory serving the package-qualified Context from AppContextModule, even though its method
 * shares the name provideAppContext with AppModule's. AppComponent uses it for packageContext, and
 * a null from the module throws NullPointerException.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextProviderFactory implements Factory<Context> {
  private final AppContextModule module;
  
  public AppContextProviderFactory(AppContextModule module) {
    this.module = module;
  }
  
  public static Factory<Context> create(AppContextModule module) {
    return new AppContextProviderFactory(module);
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
