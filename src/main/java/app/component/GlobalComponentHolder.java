/*
 * Static holder that builds and keeps the app injector, the NetComponent and the GlobalComponent
 * for one Application. register builds them as a chain, each step feeding the next, and the static
 * getters hand out whatever was built last.
 */
package app.component;

import android.app.Application;
import android.support.annotation.NonNull;

import com.privetix.framework.component.DaggerNetComponent;
import com.privetix.framework.component.NetComponent;

import app.cookie.module.CookieManagerModule;
import app.di.component.AppComponent;
import app.di.component.AppInjector;
import app.di.module.AppContextModule;
import app.di.module.AppModule;
import app.http.client.module.HttpRequestClientModule;
import statistics.module.StatisticsModule;

public class GlobalComponentHolder {

    /**
     * All static fields stay null until register runs, so each getter returns null before that.
     */
    private static GlobalComponent globalComponent;
    private static AppInjector applicationComponent;
    private static NetComponent netComponent;

    private static Application application;
    private static AppContextModule baseApplicationContextModule;
    private static AppModule baseApplicationModule;

    public static GlobalComponent getPrivetixGlobalComponent() {
        return globalComponent;
    }

    public static AppInjector getApplicationComponent() {
        return applicationComponent;
    }

    public static NetComponent getNetComponent() {
        return netComponent;
    }

    /**
     * Compares by reference: passing the same Application again does nothing, while a different
     * instance rebuilds every component. The order is required because the NetComponent takes the
     * app component and the GlobalComponent takes the NetComponent.
     */
    public static void register(@NonNull Application app) {
        if (application != app) {
            baseApplicationContextModule = new AppContextModule(app);
            baseApplicationModule = new AppModule(app);
            application = app;
            applicationComponent = AppComponent.builder()
                    .basePackageContextModule(baseApplicationContextModule)
                    .baseAppModule(baseApplicationModule)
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
