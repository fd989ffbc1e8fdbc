package app.component.di;

import app.cookie.module.CookieManagerModule;
import dagger.Module;
import statistics.module.StatisticsModule;

/**
 * The GlobalComponent's bindings: the cookie managers and the statistics manager.
 */
@Module(includes = {CookieManagerModule.class, StatisticsModule.class})
public class GlobalModule {
}
