/*
 * Dagger component scoped by ComponentScope that extends GlobalComponent, so it exposes every
 * global getter, and adds a login service, a VIP account and a share manager supplied through its
 * account module.
 */
package app.component;

import app.account.api2.LoginService;
import account.model.VipAccount;
import app.component.di.ComponentScope;
import com.privetix.system.beans.shareManager.ShareManager;
import dagger.Component;
import goplay.account.injection.GoplayAccountModule;

@ComponentScope
@Component(
        dependencies = GlobalComponent.class,
        modules = GoplayAccountModule.class
)
public interface AccountComponent extends GlobalComponent {

    LoginService getGoplayAccount();

    VipAccount getPrivetixAccount();

    ShareManager getAipaishare();
}
