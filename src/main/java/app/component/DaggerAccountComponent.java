package app.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.system.beans.shareManager.ShareManager;
import com.privetix.system.beans.shareManager.UmengShareManager;

import account.di.VipAccountModule;
import account.di.VipAccountModuleFactory;
import account.model.VipAccount;
import app.account.api2.LoginService;
import app.common.account.api.impl.LoginAction;
import app.common.account.api.impl.LoginActionFactory;
import app.cookie.CookieManager;
import app.core.base.account.login.impl.AidLoginer;
import app.core.base.account.login.impl.FacebookLoginer2;
import app.core.base.account.login.impl.GoogleLoginer;
import app.core.base.account.login.impl.LoginerImpl;
import app.core.base.account.login.impl.LoginerThirdImpl;
import app.core.base.account.login.impl.TwitterLoginer;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.framework.net.http.HttpCache;
import app.download.api.Downloader;
import app.login.di.AltAidFactory;
import app.login.di.AltFacebookFactory;
import app.login.di.AltGoogleFactory;
import app.login.di.AltLoginerFactory;
import app.login.di.AltLoginerModule;
import app.login.di.AltLoginerThirdFactory;
import app.login.di.AltTwitterFactory;
import app.modules.account.component.share.AppShare;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import goplay.account.injection.GoplayAccountModule;
import goplay.account.injection.GoplayAccountModuleFactory;
import goplay.app.core.feature.session.injection.SessionModule;
import statistics.StatisticsManager;

import javax.inject.Provider;

/**
 * Implementation of AccountComponent in the shape Dagger generates: the global bindings are read
 * from the GlobalComponent, the account's own come from GoplayAccountModule and the modules it
 * includes (AltLoginerModule, SessionModule, VipAccountModule). The VipAccount (component scope)
 * and the LoginService are made once per component; the loginers are made on each login.
 */
public final class DaggerAccountComponent implements AccountComponent {
    private GlobalComponent globalComponent;
    private Provider<VipAccount> vipAccountProvider;
    private Provider<LoginService> loginServiceProvider;

    private DaggerAccountComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.globalComponent = builder.globalComponent;
        this.vipAccountProvider = DoubleCheck.provider(VipAccountModuleFactory.create(builder.vipAccountModule));
        final Provider<Context> contextProvider = this::context;
        final Provider<HttpClient2> httpClientProvider = this::getAsyncHttpRequestClient;
        final SessionModule sessionModule = builder.sessionModule;
        Provider<AppShare> appShareProvider = () -> Preconditions.checkNotNull(
                sessionModule.provideAppShare(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
        AltLoginerModule loginers = builder.altLoginerModule;
        Provider<LoginAction> loginActionProvider = LoginActionFactory.create(
                vipAccountProvider,
                appShareProvider,
                contextProvider,
                AltLoginerFactory.create(loginers, () -> new LoginerImpl(httpClientProvider.get())),
                AltAidFactory.create(loginers, () -> new AidLoginer(httpClientProvider.get())),
                AltFacebookFactory.create(loginers, FacebookLoginer2::new),
                AltTwitterFactory.create(loginers, TwitterLoginer::new),
                AltGoogleFactory.create(loginers, GoogleLoginer::new),
                AltLoginerThirdFactory.create(loginers, () -> new LoginerThirdImpl(httpClientProvider.get())),
                this::getCookieManager);
        this.loginServiceProvider = DoubleCheck.provider(
                GoplayAccountModuleFactory.create(builder.goplayAccountModule, loginActionProvider));
    }

    @Override
    public LoginService getGoplayAccount() {
        return loginServiceProvider.get();
    }

    @Override
    public VipAccount getPrivetixAccount() {
        return vipAccountProvider.get();
    }

    @Override
    public ShareManager getAipaishare() {
        return new UmengShareManager();
    }

    @Override
    public Application application() {
        return Preconditions.checkNotNull(globalComponent.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Context context() {
        return Preconditions.checkNotNull(globalComponent.context(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HttpClient2 getAsyncHttpRequestClient() {
        return Preconditions.checkNotNull(globalComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HttpClient2 getIHttpRequestClient() {
        return Preconditions.checkNotNull(globalComponent.getIHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HttpCache getCache() {
        return Preconditions.checkNotNull(globalComponent.getCache(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Downloader getDownload() {
        return Preconditions.checkNotNull(globalComponent.getDownload(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NetState getNetState() {
        return Preconditions.checkNotNull(globalComponent.getNetState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RequestParamsFactory getRequestParamsFactory() {
        return Preconditions.checkNotNull(globalComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public String getUserAgent() {
        return Preconditions.checkNotNull(globalComponent.getUserAgent(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SharedPreferences getUserSharedPreferences() {
        return Preconditions.checkNotNull(globalComponent.getUserSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public CookieManager getCookieManager() {
        return Preconditions.checkNotNull(globalComponent.getCookieManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public CookieManager getGoplayCookieManager() {
        return Preconditions.checkNotNull(globalComponent.getGoplayCookieManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StatisticsManager getStatisticsManager() {
        return Preconditions.checkNotNull(globalComponent.getStatisticsManager(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        private GlobalComponent globalComponent;
        private GoplayAccountModule goplayAccountModule;
        private AltLoginerModule altLoginerModule;
        private SessionModule sessionModule;
        private VipAccountModule vipAccountModule;

        private Builder() {
        }

        public AccountComponent build() {
            if (goplayAccountModule == null) {
                goplayAccountModule = new GoplayAccountModule();
            }
            if (altLoginerModule == null) {
                altLoginerModule = new AltLoginerModule();
            }
            if (sessionModule == null) {
                sessionModule = new SessionModule();
            }
            if (vipAccountModule == null) {
                vipAccountModule = new VipAccountModule();
            }
            if (globalComponent == null) {
                throw new IllegalStateException(GlobalComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAccountComponent(this);
        }

        public Builder globalComponent(GlobalComponent globalComponent) {
            this.globalComponent = Preconditions.checkNotNull(globalComponent);
            return this;
        }

        public Builder goplayAccountModule(GoplayAccountModule module) {
            this.goplayAccountModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
