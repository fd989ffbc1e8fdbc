/*
 * Dagger module that binds SimpleAccount to one new SimpleAccountImpl, marked @Singleton so the
 * component keeps a single instance.
 */
package account.di;

import account.model.SimpleAccount;
import account.model.impl.SimpleAccountImpl;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SimpleAccountModule {

    @Provides
    @Singleton
    public SimpleAccount provideGoplayAccount() {
        return new SimpleAccountImpl();
    }
}
