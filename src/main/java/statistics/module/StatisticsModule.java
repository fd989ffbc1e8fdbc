/*
 * Provides the StatisticsManager as an UmengStatisticsManager, scoped with GlobalScope so that a
 * component of that scope reuses one instance.
 */
package statistics.module;

import dagger.Module;
import dagger.Provides;

import app.component.di.GlobalScope;
import statistics.StatisticsManager;
import statistics.umeng.UmengStatisticsManager;

@Module
public class StatisticsModule {

    @Provides
    @GlobalScope
    public StatisticsManager provideStatisticsManager(){
        return new UmengStatisticsManager();
    }
}
