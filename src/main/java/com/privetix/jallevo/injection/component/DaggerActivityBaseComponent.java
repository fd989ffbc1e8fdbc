package com.privetix.jallevo.injection.component;

import android.app.Activity;

import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.jallevo.presentation.activity.ActivityAlertBuilderInjector;
import com.privetix.jallevo.presentation.activity.DashboardActivityV3;
import com.privetix.jallevo.presentation.activity.DashboardActivityV3MembersInjector;
import com.privetix.jallevo.presentation.activity.ShareActivity;
import com.privetix.jallevo.presentation.activity.ShareViewActivity;
import com.privetix.jallevo.presentation.activity.ShareViewActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.EditMessageActivity;
import com.privetix.jallevo.presentation.activity.EditMessageActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.PhoneBindingActivity;
import com.privetix.jallevo.presentation.activity.PhoneBindingActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.PublishManagerActivity;
import com.privetix.jallevo.presentation.activity.PublishManagerActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.EditStoryV3Activity;
import com.privetix.jallevo.presentation.activity.RootActivity;
import com.privetix.jallevo.presentation.activity.RootActivityMembersInjector;
import com.privetix.jallevo.manager.service.AuthService;
import com.privetix.jallevo.manager.service.AuthServiceMembersInjector;
import com.privetix.jallevo.presentation.activity.EditStoryV3ActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.WebViewActivity;
import com.privetix.jallevo.presentation.activity.DashboardActivity;
import com.privetix.jallevo.presentation.activity.DashboardActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.DashboardActivityV2;
import com.privetix.jallevo.presentation.activity.DashboardActivityV2MembersInjector;
import com.privetix.jallevo.presentation.activity.WebViewActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.ExportStoryActivity;
import com.privetix.jallevo.presentation.activity.ExportStoryActivityMembersInjector;

import app.di.module.ActivityFactory;
import app.di.module.ActivityModule;
import app.dialog.api.ViewDialogBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of ActivityBaseComponent in the shape Dagger generates. The activity and its
 * alert builder are made once per component.
 */
public final class DaggerActivityBaseComponent implements ActivityBaseComponent {
    private JallevoAddonComponent jallevoAddonComponent;
    private Provider<Activity> activityProvider;
    private Provider<ViewDialogBuilder> alertBuilderProvider;

    private DaggerActivityBaseComponent(Builder builder) {
        this.jallevoAddonComponent = builder.jallevoAddonComponent;
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
        this.alertBuilderProvider = DoubleCheck.provider(() -> new ViewDialogBuilder(activityProvider.get()));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Activity activity() {
        return activityProvider.get();
    }

    @Override
    public ViewDialogBuilder alertBuilder() {
        return alertBuilderProvider.get();
    }

    @Override
    public void inject(DashboardActivityV3 activity) {
        ActivityAlertBuilderInjector.injectAlertBuilder(activity, alertBuilderProvider.get());
        DashboardActivityV3MembersInjector.injectAccount(activity, Preconditions.checkNotNull(jallevoAddonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        DashboardActivityV3MembersInjector.injectMClient(activity, Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(ShareActivity activity) {
        ActivityAlertBuilderInjector.injectAlertBuilder(activity, alertBuilderProvider.get());
    }

    @Override
    public void inject(ShareViewActivity activity) {
        ActivityAlertBuilderInjector.injectAlertBuilder(activity, alertBuilderProvider.get());
        ShareViewActivityMembersInjector.injectShareSettings(activity, Preconditions.checkNotNull(jallevoAddonComponent.getAppData(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(PhoneBindingActivity activity) {
        ActivityAlertBuilderInjector.injectAlertBuilder(activity, alertBuilderProvider.get());
        PhoneBindingActivityMembersInjector.injectHttpClient(activity, Preconditions.checkNotNull(jallevoAddonComponent.getHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        PhoneBindingActivityMembersInjector.injectRequestFactory(activity, Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        PhoneBindingActivityMembersInjector.injectPackageContext(activity, Preconditions.checkNotNull(jallevoAddonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        PhoneBindingActivityMembersInjector.injectUserAccount(activity, Preconditions.checkNotNull(jallevoAddonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(EditMessageActivity activity) {
        EditMessageActivityMembersInjector.create(alertBuilderProvider, jallevoAddonComponent::provideAccount,
                jallevoAddonComponent::getHttpRequestClient, jallevoAddonComponent::getRequestParamsFactory).injectMembers(activity);
    }

    @Override
    public void inject(PublishManagerActivity activity) {
        ActivityAlertBuilderInjector.injectAlertBuilder(activity, alertBuilderProvider.get());
        PublishManagerActivityMembersInjector.injectUserAccount(activity, Preconditions.checkNotNull(jallevoAddonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        PublishManagerActivityMembersInjector.injectPackageContext(activity, Preconditions.checkNotNull(jallevoAddonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(EditStoryV3Activity activity) {
        ActivityAlertBuilderInjector.injectAlertBuilder(activity, alertBuilderProvider.get());
        EditStoryV3ActivityMembersInjector.injectAccount(activity, Preconditions.checkNotNull(jallevoAddonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        EditStoryV3ActivityMembersInjector.injectMClient(activity, Preconditions.checkNotNull(jallevoAddonComponent.getHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        EditStoryV3ActivityMembersInjector.injectAlertBuilder(activity, alertBuilderProvider.get());
    }

    @Override
    public void inject(WebViewActivity activity) {
        WebViewActivityMembersInjector.create(alertBuilderProvider,
                () -> Preconditions.checkNotNull(jallevoAddonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"))
                .injectMembers(activity);
    }

    @Override
    public void inject(DashboardActivity activity) {
        DashboardActivityMembersInjector.create(alertBuilderProvider,
                () -> Preconditions.checkNotNull(jallevoAddonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getStatisticsManager(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"))
                .injectMembers(activity);
    }

    @Override
    public void inject(DashboardActivityV2 activity) {
        ActivityAlertBuilderInjector.injectAlertBuilder(activity, alertBuilderProvider.get());
        DashboardActivityV2MembersInjector.injectLoginManager(activity, Preconditions.checkNotNull(jallevoAddonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        DashboardActivityV2MembersInjector.injectHttpClient(activity, Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(RootActivity activity) {
        ActivityAlertBuilderInjector.injectAlertBuilder(activity, alertBuilderProvider.get());
        AuthService authService = new AuthService();
        AuthServiceMembersInjector.injectAppData(authService, Preconditions.checkNotNull(jallevoAddonComponent.getAppData(), "Cannot return null from a non-@Nullable component method"));
        AuthServiceMembersInjector.injectContext(authService, Preconditions.checkNotNull(jallevoAddonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        RootActivityMembersInjector.injectContext(activity, Preconditions.checkNotNull(jallevoAddonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        RootActivityMembersInjector.injectAuthService(activity, authService);
    }

    @Override
    public void inject(ExportStoryActivity activity) {
        ActivityAlertBuilderInjector.injectAlertBuilder(activity, alertBuilderProvider.get());
        ExportStoryActivityMembersInjector.injectAccount(activity, Preconditions.checkNotNull(jallevoAddonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private JallevoAddonComponent jallevoAddonComponent;

        private Builder() {
        }

        public ActivityBaseComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (jallevoAddonComponent == null) {
                throw new IllegalStateException(JallevoAddonComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityBaseComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder jallevoAddonComponent(JallevoAddonComponent component) {
            this.jallevoAddonComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
