package com.privetix.jallevo.injection.module.player;

import android.app.Activity;

import app.account.api2.VideoPlayer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory of PlayerModule.provideVideoPlayer in the shape Dagger generates.
 */
public final class PlayerModule_ProvideVideoPlayerFactory implements Factory<VideoPlayer> {
    private final PlayerModule module;
    private final Provider<Activity> activityProvider;

    public PlayerModule_ProvideVideoPlayerFactory(PlayerModule module, Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public VideoPlayer get() {
        return Preconditions.checkNotNull(module.provideVideoPlayer(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PlayerModule_ProvideVideoPlayerFactory create(PlayerModule module, Provider<Activity> activityProvider) {
        return new PlayerModule_ProvideVideoPlayerFactory(module, activityProvider);
    }
}
