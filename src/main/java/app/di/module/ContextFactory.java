/*
 * Factory serving ContextModule.provideContext as a Provider of an unqualified Context. Every get
 * asks the module again and turns a null Context into a NullPointerException.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ContextModule module;
  
  public ContextFactory(ContextModule module) {
    this.module = module;
  }
  
  public static Factory<Context> create(ContextModule module) {
    return new ContextFactory(module);
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
