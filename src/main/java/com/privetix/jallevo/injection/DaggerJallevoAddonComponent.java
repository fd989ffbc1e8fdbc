package com.privetix.jallevo.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.tools.taskqueue.VideoPrePublishTask;
import com.privetix.jallevo.api.JallevoEventReceiver;
import com.privetix.jallevo.api.JallevoEventReceiver_MembersInjector;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.injection.module.JallevoAddonModule;
import com.privetix.jallevo.presentation.component.ShareView;
import com.privetix.jallevo.presentation.component.ShareViewMembersInjector;
import com.privetix.jallevo.presenter.videoheader.VideoHeaderPresenter;
import com.privetix.jallevo.presenter.videoheader.VideoHeaderPresenterMembersInjector;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.publish.application.tasks.PhotoPrePublishTask;
import com.privetix.paidashicore.publish.application.tasks.PhotoPrePublishTaskMembersInjector;
import com.privetix.paidashicore.publish.application.tasks.PublishTask;
import com.privetix.paidashicore.publish.application.tasks.PublishTaskMembersInjector;
import com.privetix.paidashicore.publish.application.tasks.UploadPhotoTask;
import com.privetix.paidashicore.publish.application.tasks.UploadPhotoTaskMembersInjector;
import com.privetix.paidashicore.publish.application.tasks.UploadVideoTask;
import com.privetix.paidashicore.publish.application.tasks.UploadVideoTaskMembersInjector;
import com.privetix.system.beans.shareManager.UmengShareManager;

import account.di.VipAccountModule;
import account.di.VipAccountModuleFactory;
import account.model.AccountProfile;
import account.model.VipAccount;
import app.component.AccountComponent;
import app.component.GlobalComponent;
import app.cookie.CookieManager;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.framework.net.http.HttpCache;
import app.download.api.Downloader;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import statistics.StatisticsManager;

import javax.inject.Provider;

/**
 * Implementation of JallevoAddonComponent in the shape Dagger generates: the global bindings are
 * read from the GlobalComponent on every call, the addon's own come from its modules. The
 * VipAccount (component scope) and the UserInfo over it are made once per component.
 */
public final class DaggerJallevoAddonComponent implements JallevoAddonComponent {
    private GlobalComponent globalComponent;
    private JallevoAddonModule jallevoAddonModule;
    private Provider<VipAccount> vipAccountProvider;
    private Provider<UserInfo> userInfoProvider;
    private MembersInjector<JallevoEventReceiver> jallevoEventReceiverMembersInjector;

    private DaggerJallevoAddonComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.globalComponent = builder.globalComponent;
        this.jallevoAddonModule = builder.jallevoAddonModule;
        if (builder.globalComponent instanceof AccountComponent) {
            // Over the account graph the logged-in account is the one its login service fills.
            this.vipAccountProvider = ((AccountComponent) builder.globalComponent)::getPrivetixAccount;
        } else {
            this.vipAccountProvider = DoubleCheck.provider(VipAccountModuleFactory.create(builder.vipAccountModule));
        }
        this.userInfoProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(
                jallevoAddonModule.provideAccount(vipAccountProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"));
        this.jallevoEventReceiverMembersInjector = JallevoEventReceiver_MembersInjector.create(
                this::getAppData, this::provideIAccount, this::provideAppContext);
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
    public HttpClient2 getHttpRequestClient() {
        return Preconditions.checkNotNull(globalComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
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

    @Override
    public AppData getAppData() {
        return Preconditions.checkNotNull(jallevoAddonModule.provideAppData(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences getAppDataPrefs() {
        return Preconditions.checkNotNull(jallevoAddonModule.provideAppDataPrefs(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VipAccount getPrivetixAccount() {
        return vipAccountProvider.get();
    }

    @Override
    public UserInfo provideAccount() {
        return userInfoProvider.get();
    }

    @Override
    public AccountProfile provideIAccount() {
        return Preconditions.checkNotNull(jallevoAddonModule.provideIAccount(userInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context provideAppContext() {
        return Preconditions.checkNotNull(jallevoAddonModule.providePackageContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences provideUserPrefs() {
        return Preconditions.checkNotNull(jallevoAddonModule.provideUserPrefs(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void inject(VideoHeaderPresenter presenter) {
        VideoHeaderPresenterMembersInjector.injectMClient(presenter, getAsyncHttpRequestClient());
    }

    @Override
    public UmengShareManager getUmengShareManager() {
        return new UmengShareManager();
    }

    @Override
    public void inject(ShareView shareView) {
        ShareViewMembersInjector.injectShareManager(shareView, getUmengShareManager());
        ShareViewMembersInjector.injectContext(shareView, context());
        ShareViewMembersInjector.injectPackagecontext(shareView, provideAppContext());
        ShareViewMembersInjector.injectAppData(shareView, getAppData());
    }

    @Override
    public void inject(JallevoEventReceiver jallevoEventReceiver) {
        jallevoEventReceiverMembersInjector.injectMembers(jallevoEventReceiver);
    }

    @Override
    public void inject(VideoPrePublishTask videoPrePublishTask) {
        videoPrePublishTask.httpClient = getAsyncHttpRequestClient();
        videoPrePublishTask.requestParamsFactory = getRequestParamsFactory();
        videoPrePublishTask.context = context();
        videoPrePublishTask.account = provideIAccount();
    }

    @Override
    public void inject(PhotoPrePublishTask photoPrePublishTask) {
        PhotoPrePublishTaskMembersInjector.injectHttpClient(photoPrePublishTask, getAsyncHttpRequestClient());
        PhotoPrePublishTaskMembersInjector.injectRequestParamsFactory(photoPrePublishTask, getRequestParamsFactory());
        PhotoPrePublishTaskMembersInjector.injectContext(photoPrePublishTask, context());
        PhotoPrePublishTaskMembersInjector.injectAccount(photoPrePublishTask, provideIAccount());
    }

    @Override
    public void inject(UploadVideoTask uploadVideoTask) {
        UploadVideoTaskMembersInjector.injectMAccount(uploadVideoTask, provideAccount());
        UploadVideoTaskMembersInjector.injectHttpClient(uploadVideoTask, getHttpRequestClient());
        UploadVideoTaskMembersInjector.injectRequestParamsFactory(uploadVideoTask, getRequestParamsFactory());
        UploadVideoTaskMembersInjector.injectNetStateListenerLazy(uploadVideoTask, DoubleCheck.lazy((Provider<NetState>) this::getNetState));
    }

    @Override
    public void inject(UploadPhotoTask uploadPhotoTask) {
        UploadPhotoTaskMembersInjector.injectHttpClient(uploadPhotoTask, getHttpRequestClient());
        UploadPhotoTaskMembersInjector.injectRequestParamsFactory(uploadPhotoTask, getRequestParamsFactory());
        UploadPhotoTaskMembersInjector.injectNetStatelistenerLazy(uploadPhotoTask, DoubleCheck.lazy((Provider<NetState>) this::getNetState));
    }

    @Override
    public void inject(PublishTask publishTask) {
        PublishTaskMembersInjector.injectAccount(publishTask, provideAccount());
    }

    public static final class Builder {
        private GlobalComponent globalComponent;
        private JallevoAddonModule jallevoAddonModule;
        private VipAccountModule vipAccountModule;

        private Builder() {
        }

        public JallevoAddonComponent build() {
            if (jallevoAddonModule == null) {
                throw new IllegalStateException(JallevoAddonModule.class.getCanonicalName() + " must be set");
            }
            if (vipAccountModule == null) {
                this.vipAccountModule = new VipAccountModule();
            }
            if (globalComponent == null) {
                throw new IllegalStateException(GlobalComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerJallevoAddonComponent(this);
        }

        public Builder globalComponent(GlobalComponent globalComponent) {
            this.globalComponent = Preconditions.checkNotNull(globalComponent);
            return this;
        }

        public Builder jallevoAddonModule(JallevoAddonModule module) {
            this.jallevoAddonModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder vipAccountModule(VipAccountModule module) {
            this.vipAccountModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
