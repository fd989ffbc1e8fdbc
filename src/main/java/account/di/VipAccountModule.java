/*
 * Dagger module that binds VipAccount to a new VipAccountImpl, scoped to @ComponentScope rather
 * than to the application-wide @Singleton.
 */
package account.di;

import account.model.VipAccount;
import account.model.impl.VipAccountImpl;
import dagger.Module;
import dagger.Provides;
import app.component.di.ComponentScope;

@Module
public class VipAccountModule {

    @Provides
    @ComponentScope
    public VipAccount provideGoplayAccount() {
        return new VipAccountImpl();
    }
}
