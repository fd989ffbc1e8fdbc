package com.privetix.jallevo.presentation.activity;

import android.app.Activity;

import com.privetix.jallevo.injection.component.ActivityBaseComponent;
import com.privetix.jallevo.injection.module.player.PlayerModule;
import com.privetix.jallevo.injection.module.player.PlayerModule_ProvideVideoPlayerFactory;

import app.account.api2.VideoPlayer;
import app.dialog.api.ViewDialogBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of SingleVideoFullScreenPlayerActivity.PlayerActivityComponent in the shape
 * Dagger generates: the player screen's graph over the activity graph, with one VideoPlayer for
 * the screen. The activity graph's own injections are handed on to it.
 */
public final class DaggerSingleVideoFullScreenPlayerActivity_PlayerActivityComponent
        implements SingleVideoFullScreenPlayerActivity.PlayerActivityComponent {
    private final ActivityBaseComponent activityBaseComponent;
    private final Provider<VideoPlayer> videoPlayerProvider;

    private DaggerSingleVideoFullScreenPlayerActivity_PlayerActivityComponent(Builder builder) {
        this.activityBaseComponent = builder.activityBaseComponent;
        final ActivityBaseComponent dependency = builder.activityBaseComponent;
        Provider<Activity> activityProvider = () -> Preconditions.checkNotNull(dependency.activity(),
                "Cannot return null from a non-@Nullable component method");
        this.videoPlayerProvider = DoubleCheck.provider(
                PlayerModule_ProvideVideoPlayerFactory.create(builder.playerModule, activityProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SingleVideoFullScreenPlayerActivity playerActivity) {
        ActivityAlertBuilderInjector.injectAlertBuilder(playerActivity, activityBaseComponent.alertBuilder());
        playerActivity.player = videoPlayerProvider.get();
    }

    @Override
    public Activity activity() {
        return activityBaseComponent.activity();
    }

    @Override
    public ViewDialogBuilder alertBuilder() {
        return activityBaseComponent.alertBuilder();
    }

    @Override
    public void inject(DashboardActivityV3 activity) {
        activityBaseComponent.inject(activity);
    }

    @Override
    public void inject(ShareActivity activity) {
        activityBaseComponent.inject(activity);
    }

    @Override
    public void inject(ShareViewActivity activity) {
        activityBaseComponent.inject(activity);
    }

    @Override
    public void inject(PhoneBindingActivity activity) {
        activityBaseComponent.inject(activity);
    }

    @Override
    public void inject(PublishManagerActivity activity) {
        activityBaseComponent.inject(activity);
    }

    @Override
    public void inject(EditStoryV3Activity activity) {
        activityBaseComponent.inject(activity);
    }

    @Override
    public void inject(WebViewActivity activity) {
        activityBaseComponent.inject(activity);
    }

    @Override
    public void inject(DashboardActivity activity) {
        activityBaseComponent.inject(activity);
    }

    @Override
    public void inject(DashboardActivityV2 activity) {
        activityBaseComponent.inject(activity);
    }

    @Override
    public void inject(RootActivity activity) {
        activityBaseComponent.inject(activity);
    }

    @Override
    public void inject(EditMessageActivity activity) {
        activityBaseComponent.inject(activity);
    }

    @Override
    public void inject(ExportStoryActivity activity) {
        activityBaseComponent.inject(activity);
    }

    public static final class Builder {
        private PlayerModule playerModule;
        private ActivityBaseComponent activityBaseComponent;

        private Builder() {
        }

        public SingleVideoFullScreenPlayerActivity.PlayerActivityComponent build() {
            if (playerModule == null) {
                this.playerModule = new PlayerModule();
            }
            if (activityBaseComponent == null) {
                throw new IllegalStateException(ActivityBaseComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSingleVideoFullScreenPlayerActivity_PlayerActivityComponent(this);
        }

        public Builder playerModule(PlayerModule playerModule) {
            this.playerModule = Preconditions.checkNotNull(playerModule);
            return this;
        }

        public Builder activityBaseComponent(ActivityBaseComponent activityBaseComponent) {
            this.activityBaseComponent = Preconditions.checkNotNull(activityBaseComponent);
            return this;
        }
    }
}
