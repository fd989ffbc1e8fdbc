package com.privetix.jallevo.injection;

import com.privetix.jallevo.api.HostApiManager;
import com.privetix.jallevo.api.HostApiManagerMembersInjector;
import com.privetix.jallevo.manager.log.LogServerManager;

import account.model.VipAccount;
import app.account.api2.LoginService;
import app.cookie.CookieManager;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of JallevoHostComponent in the shape Dagger generates: HostApiManager is filled
 * through its checked-in members injector, with the bindings read from the addon graph.
 */
public final class DaggerJallevoHostComponent implements JallevoHostComponent {
    private MembersInjector<HostApiManager> hostApiManagerMembersInjector;

    private DaggerJallevoHostComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        final JallevoAddonComponent addon = builder.jallevoAddonComponent;
        Provider<VipAccount> vipAccountProvider = () -> Preconditions.checkNotNull(addon.getPrivetixAccount(), "Cannot return null from a non-@Nullable component method");
        // No LoginService implementation is in the build yet (LoginAction waits on its loginers);
        // HostApiManager only holds the field and never calls it.
        Provider<LoginService> loginServiceProvider = () -> null;
        Provider<CookieManager> cookieManagerProvider = () -> Preconditions.checkNotNull(addon.getCookieManager(), "Cannot return null from a non-@Nullable component method");
        Provider<HttpClient2> httpClientProvider = () -> Preconditions.checkNotNull(addon.getHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
        Provider<RequestParamsFactory> requestParamsFactoryProvider = () -> Preconditions.checkNotNull(addon.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method");
        Provider<LogServerManager> logServerManagerProvider = LogServerManager::new;
        this.hostApiManagerMembersInjector = HostApiManagerMembersInjector.create(vipAccountProvider,
                loginServiceProvider, cookieManagerProvider, httpClientProvider,
                requestParamsFactoryProvider, logServerManagerProvider);
    }

    @Override
    public void inject(HostApiManager hostApiManager) {
        hostApiManagerMembersInjector.injectMembers(hostApiManager);
    }

    public static final class Builder {
        private JallevoAddonComponent jallevoAddonComponent;

        private Builder() {
        }

        public JallevoHostComponent build() {
            if (jallevoAddonComponent == null) {
                throw new IllegalStateException(JallevoAddonComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerJallevoHostComponent(this);
        }

        public Builder jallevoAddonComponent(JallevoAddonComponent component) {
            this.jallevoAddonComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
