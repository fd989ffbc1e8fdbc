/*
 * Supplies EditorViewModel objects, which need no dependencies. Every get(), provideInstance and
 * newWorkObservers call constructs a new one, while create always returns the same shared factory.
 */
package app.editor;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class WorkObserversFactory implements Factory<EditorViewModel> {
  @Override
  public EditorViewModel get() {
    return provideInstance();
  }

  public static WorkObserversFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditorViewModel newWorkObservers() {
    return new EditorViewModel();
  }

  public static EditorViewModel provideInstance() {
    return new EditorViewModel();
  }

  /**
   * The holder class defers creating the shared factory until create first touches it, and JVM
   * class initialization runs that creation once.
   */
  private static final class InstanceHolder {
    private static final WorkObserversFactory INSTANCE = new WorkObserversFactory();
  }
}
