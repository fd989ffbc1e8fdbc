/*
 * Dagger component in GlobalScope that depends on and extends NetComponent, adding two cookie
 * managers, one marked with the GoplayCookieQualifier, and a statistics manager.
 */
package app.component;

import com.privetix.framework.component.NetComponent;

import app.component.di.GlobalModule;
import app.component.di.GlobalScope;
import app.cookie.CookieManager;
import app.cookie.CookieQualifiers;
import dagger.Component;
import statistics.StatisticsManager;

@GlobalScope
@Component(
        dependencies = NetComponent.class,
        modules = GlobalModule.class
)
public interface GlobalComponent extends NetComponent {

    CookieManager getCookieManager();

    @CookieQualifiers.GoplayCookieQualifier
    CookieManager getGoplayCookieManager();

    StatisticsManager getStatisticsManager();
}
