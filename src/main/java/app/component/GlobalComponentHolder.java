package app.component;

import android.app.Application;
import android.support.annotation.NonNull;

import com.privetix.framework.component.ApplicationComponent;
import com.privetix.framework.component.DaggerApplicationComponent;
import com.privetix.framework.component.DaggerNetComponent;
import com.privetix.framework.component.NetComponent;
import com.privetix.framework.core.BaseApplicationContextModule;
import com.privetix.framework.core.BaseApplicationModule;

import app.cookie.module.CookieManagerModule;
import app.http.client.module.HttpRequestClientModule;
import statistics.module.StatisticsModule;

/**
 * Static holder for the three component graphs. Every getter returns null until register has been
 * called.
 */
public class GlobalComponentHolder {

    private static GlobalComponent globalComponent;
    private static ApplicationComponent applicationComponent;
    private static NetComponent netComponent;

    private static Application application;
    private static BaseApplicationContextModule baseApplicationContextModule;
    private static BaseApplicationModule baseApplicationModule;

    public static GlobalComponent getPrivetixGlobalComponent() {
        return globalComponent;
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public static NetComponent getNetComponent() {
        return netComponent;
    }

    /**
     * Builds the graphs in dependency order: application first, then net on top of it, then global
     * on top of net. Calling again with the same Application does nothing, so existing singletons
     * survive. A different Application rebuilds all three.
     */
    public static void register(@NonNull Application app) {
        if (application != app) {
            baseApplicationContextModule = new BaseApplicationContextModule(app);
            baseApplicationModule = new BaseApplicationModule(app);
            application = app;
            applicationComponent = DaggerApplicationComponent.builder()
                    .baseApplicationContextModule(baseApplicationContextModule)
                    .baseApplicationModule(baseApplicationModule)
                    .build();

            netComponent = DaggerNetComponent.builder()
                    .applicationComponent(applicationComponent)
                    .httpRequestClientModule(new HttpRequestClientModule())
                    .build();

            globalComponent = DaggerGlobalComponent.builder()
                    .netComponent(netComponent)
                    .privetixCookieManagerModule(new CookieManagerModule())
                    .privetixStatisticsModule(new StatisticsModule())
                    .build();
        }
    }
}
