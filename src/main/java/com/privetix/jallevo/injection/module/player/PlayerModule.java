package com.privetix.jallevo.injection.module.player;

import android.app.Activity;

import com.privetix.apvideoplayer.SurfaceVideoPlayer;
import com.privetix.jallevo.injection.scope.PerActivity;

import app.account.api2.VideoPlayer;
import dagger.Module;
import dagger.Provides;

/**
 * The video player of a player screen: the in-house player on a surface, turning with the video.
 */
@Module
public class PlayerModule {

    @Provides
    @PerActivity
    VideoPlayer provideVideoPlayer(Activity activity) {
        return new SurfaceVideoPlayer(activity, activity.getWindow());
    }
}
