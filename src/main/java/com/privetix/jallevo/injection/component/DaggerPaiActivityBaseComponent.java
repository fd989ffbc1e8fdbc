package com.privetix.jallevo.injection.component;

import android.app.Activity;

import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.jallevo.presentation.activity.PaiHWLoginActivity;
import com.privetix.jallevo.presentation.activity.PaiHWLoginActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.PaiPayResultActivityWithLuckyMoney;
import com.privetix.jallevo.presentation.activity.PaiPayResultActivityWithLuckyMoneyMembersInjector;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivity;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivity_2;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivity_2MembersInjector;
import com.privetix.jallevo.presentation.activity.PrePayActivityInjector;
import com.privetix.jallevo.presentation.activity.PriveTixCoinsPayActivity;
import com.privetix.jallevo.presentation.activity.PriveTixCoinsPayActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.PrivetixPayActivity;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivityV3;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivityV3MembersInjector;
import com.privetix.jallevo.presentation.activity.PaiWxLoginActivity;
import com.privetix.jallevo.presentation.activity.PaiWxLoginActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.SplashActivity;
import com.privetix.jallevo.presentation.activity.SplashActivityMembersInjector;
import com.privetix.jallevo.presentation.activity.UmengUpdatePanelActivity;
import com.privetix.jallevo.presentation.activity.UmengUpdatePanelActivityMembersInjector;

import app.di.module.ActivityFactory;
import app.di.module.ActivityModule;
import app.dialog.api.ViewDialogBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of PaiActivityBaseComponent in the shape Dagger generates.
 */
public final class DaggerPaiActivityBaseComponent implements PaiActivityBaseComponent {
    private JallevoAddonComponent jallevoAddonComponent;
    private Provider<Activity> activityProvider;

    private DaggerPaiActivityBaseComponent(Builder builder) {
        this.jallevoAddonComponent = builder.jallevoAddonComponent;
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    }

    public static Builder builder() {
        return new Builder();
    }

    private ViewDialogBuilder viewDialogBuilder() {
        return new ViewDialogBuilder(activityProvider.get());
    }

    @Override
    public void inject(SplashActivity activity) {
        SplashActivityMembersInjector.injectHttpClient(activity, Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        SplashActivityMembersInjector.injectConfigService(activity, Preconditions.checkNotNull(jallevoAddonComponent.getPrivetixAccount(), "Cannot return null from a non-@Nullable component method"));
        SplashActivityMembersInjector.injectRequestParamsFactory(activity, Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(UmengUpdatePanelActivity activity) {
        UmengUpdatePanelActivityMembersInjector.injectHttpClient(activity, Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        UmengUpdatePanelActivityMembersInjector.injectRequestFactory(activity, Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        UmengUpdatePanelActivityMembersInjector.injectCommonService(activity, Preconditions.checkNotNull(jallevoAddonComponent.getPrivetixAccount(), "Cannot return null from a non-@Nullable component method"));
        UmengUpdatePanelActivityMembersInjector.injectPopupHost(activity, viewDialogBuilder());
    }

    @Override
    public void inject(PaiHWLoginActivity activity) {
        PaiHWLoginActivityMembersInjector.create(this::viewDialogBuilder,
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getPrivetixAccount(), "Cannot return null from a non-@Nullable component method"))
                .injectMembers(activity);
    }

    @Override
    public void inject(PaiPrePayActivityV3 activity) {
        PaiPrePayActivityV3MembersInjector.create(this::viewDialogBuilder,
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getPrivetixAccount(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getNetState(), "Cannot return null from a non-@Nullable component method"))
                .injectMembers(activity);
    }

    @Override
    public void inject(PaiWxLoginActivity activity) {
        PaiWxLoginActivityMembersInjector.injectHttpClient(activity, Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        PaiWxLoginActivityMembersInjector.injectRequestFactory(activity, Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        PaiWxLoginActivityMembersInjector.injectLoginService(activity, Preconditions.checkNotNull(jallevoAddonComponent.getPrivetixAccount(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(PrivetixPayActivity activity) {
        PrePayActivityInjector.injectHttpClient(activity, Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        PrePayActivityInjector.injectRequestParamsFactory(activity, Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
        PrePayActivityInjector.injectMAccount(activity, Preconditions.checkNotNull(jallevoAddonComponent.getPrivetixAccount(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(PaiPrePayActivity activity) {
        PaiPrePayActivityMembersInjector.create(this::viewDialogBuilder,
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getPrivetixAccount(), "Cannot return null from a non-@Nullable component method"))
                .injectMembers(activity);
    }

    @Override
    public void inject(PaiPrePayActivity_2 activity) {
        PaiPrePayActivity_2MembersInjector.create(this::viewDialogBuilder,
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getPrivetixAccount(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getNetState(), "Cannot return null from a non-@Nullable component method"))
                .injectMembers(activity);
    }

    @Override
    public void inject(PriveTixCoinsPayActivity activity) {
        PriveTixCoinsPayActivityMembersInjector.injectMembers(activity, viewDialogBuilder(),
                Preconditions.checkNotNull(jallevoAddonComponent.getPrivetixAccount(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(PaiPayResultActivityWithLuckyMoney activity) {
        PaiPayResultActivityWithLuckyMoneyMembersInjector.create(this::viewDialogBuilder,
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"),
                () -> Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"))
                .injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private JallevoAddonComponent jallevoAddonComponent;

        private Builder() {
        }

        public PaiActivityBaseComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (jallevoAddonComponent == null) {
                throw new IllegalStateException(JallevoAddonComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPaiActivityBaseComponent(this);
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
