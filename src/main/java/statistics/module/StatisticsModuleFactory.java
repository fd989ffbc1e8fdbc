/*
 * Supplies StatisticsManager by calling StatisticsModule's provide method on each get and
 * rejecting a null result. Each get creates a new UmengStatisticsManager, so the GlobalScope reuse
 * depends on a caching wrapper around this factory.
 */
package statistics.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import statistics.StatisticsManager;

public final class StatisticsModuleFactory implements Factory<StatisticsManager> {
  private final StatisticsModule module;

  public StatisticsModuleFactory(StatisticsModule module) {
    this.module = module;
  }

  @Override
  public StatisticsManager get() {
    return provideInstance(module);
  }

  public static StatisticsManager provideInstance(StatisticsModule module) {
    return proxyProvideStatisticsManager(module);
  }

  public static StatisticsModuleFactory create(StatisticsModule module) {
    return new StatisticsModuleFactory(module);
  }

  public static StatisticsManager proxyProvideStatisticsManager(StatisticsModule instance) {
    // Throws a NullPointerException with this message if the provide method returns null.
    return Preconditions.checkNotNull(
        instance.provideStatisticsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
