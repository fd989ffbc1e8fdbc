package com.privetix.jallevo.injection.component;

import android.app.Activity;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.jallevo.presentation.activity.mainmyvideo.AccountFragment;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceFragment;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceFragmentMembersInjector;
import com.privetix.jallevo.presentation.fragment.BaseFragment2_MembersInjector;
import com.privetix.jallevo.presentation.fragment.InjectingFragment;
import com.privetix.jallevo.presentation.fragment.ToolFragment;
import com.privetix.jallevo.presentation.fragment.WebViewFragment;
import com.privetix.jallevo.presentation.fragment.WebViewFragmentMembersInjector;

import app.di.module.ActivityFactory;
import app.di.module.ActivityModule;
import app.dialog.api.ViewDialogBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of FragmentBaseComponent in the shape Dagger generates; the injections are the
 * ones JallevoComponentImpl spells out for the same fragments. FACTORY is what
 * FragmentBaseComponent.Lookup finds.
 */
public final class DaggerFragmentBaseComponent implements FragmentBaseComponent {
    public static final Factory FACTORY = new Factory() {
        @Override
        public FragmentBaseComponent create(Activity activity) {
            return builder()
                    .jallevoAddonComponent(JallevoAppManager.getInstance().getJallevoAddonComponent())
                    .activityModule(new ActivityModule(activity))
                    .build();
        }
    };

    private JallevoAddonComponent jallevoAddonComponent;
    private Provider<Activity> activityProvider;
    private Provider<ViewDialogBuilder> alertBuilderProvider;

    private DaggerFragmentBaseComponent(Builder builder) {
        this.jallevoAddonComponent = builder.jallevoAddonComponent;
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
        this.alertBuilderProvider = DoubleCheck.provider(() -> new ViewDialogBuilder(activityProvider.get()));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ViewDialogBuilder alertBuilder() {
        return alertBuilderProvider.get();
    }

    @Override
    public void inject(InjectingFragment fragment) {
        if (fragment instanceof UserSpaceFragment) {
            inject((UserSpaceFragment) fragment);
        } else if (fragment instanceof AccountFragment) {
            inject((AccountFragment) fragment);
        } else if (fragment instanceof WebViewFragment) {
            inject((WebViewFragment) fragment);
        } else if (fragment instanceof ToolFragment) {
            BaseFragment2_MembersInjector.injectAlertBuilder(fragment, alertBuilderProvider.get());
        }
    }

    private void inject(UserSpaceFragment fragment) {
        BaseFragment2_MembersInjector.injectAlertBuilder(fragment, alertBuilderProvider.get());
        UserSpaceFragmentMembersInjector.injectAccount(fragment, Preconditions.checkNotNull(jallevoAddonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        UserSpaceFragmentMembersInjector.injectAppData(fragment, Preconditions.checkNotNull(jallevoAddonComponent.getAppData(), "Cannot return null from a non-@Nullable component method"));
        UserSpaceFragmentMembersInjector.injectAlertBuilder(fragment, alertBuilderProvider.get());
        UserSpaceFragmentMembersInjector.injectPackageContext(fragment, Preconditions.checkNotNull(jallevoAddonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
    }

    private void inject(AccountFragment fragment) {
        BaseFragment2_MembersInjector.injectAlertBuilder(fragment, alertBuilderProvider.get());
    }

    private void inject(WebViewFragment fragment) {
        BaseFragment2_MembersInjector.injectAlertBuilder(fragment, alertBuilderProvider.get());
        WebViewFragmentMembersInjector.injectPackageContext(fragment, Preconditions.checkNotNull(jallevoAddonComponent.provideAppContext(), "Cannot return null from a non-@Nullable component method"));
        WebViewFragmentMembersInjector.injectAccount(fragment, Preconditions.checkNotNull(jallevoAddonComponent.provideAccount(), "Cannot return null from a non-@Nullable component method"));
        WebViewFragmentMembersInjector.injectHttpClient(fragment, Preconditions.checkNotNull(jallevoAddonComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method"));
        WebViewFragmentMembersInjector.injectRequestParamsFactory(fragment, Preconditions.checkNotNull(jallevoAddonComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private JallevoAddonComponent jallevoAddonComponent;

        private Builder() {
        }

        public FragmentBaseComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (jallevoAddonComponent == null) {
                throw new IllegalStateException(JallevoAddonComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFragmentBaseComponent(this);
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
