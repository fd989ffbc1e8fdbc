package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.jallevo.R;
import com.privetix.jallevo.injection.module.player.PlayerModule;
import com.privetix.jallevo.injection.scope.PerActivity;
import com.privetix.jallevo.injection.component.ActivityBaseComponent;

import dagger.Component;

import app.account.api2.VideoPlayer;
import app.player.listener.PlayState;
import app.player.listener.PlayerListenerAdapter;

import javax.inject.Inject;

/**
 * 全屏播放视频
 */

public class SingleVideoFullScreenPlayerActivity extends InjectingActivity {

    ViewGroup                 playerBox;
    @Inject VideoPlayer player;

    private String videoPath;


    @Override
    public void afterInject() {
        videoPath = getIntent().getStringExtra("path");
    }

    @Override
    public void afterInjectView(View view) {
        player.setPlayerEventListener(new PlayerListenerAdapter() {
            @Override
            public void onStatus(PlayState status) {
                super.onStatus(status);
                switch (status) {
                    case READY:
                        player.play();
                        break;
                    default:
                        break;
                }
            }
        });
        player.attachToViewGroup(playerBox);
        player.setVideoSource(videoPath);
        player.setFullScreen(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlevideoplayer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void onInject(Object component) {
        DaggerSingleVideoFullScreenPlayerActivity_PlayerActivityComponent.builder().activityBaseComponent(activityComponent).build().inject(this);
        super.onInject(component);
    }

    @Override
    public void onInjectView(View view) {
        playerBox = (ViewGroup) view.findViewById(R.id.playerBox);
        super.onInjectView(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @PerActivity
    @Component(dependencies = ActivityBaseComponent.class, modules = PlayerModule.class)
    public interface PlayerActivityComponent extends ActivityBaseComponent {

        void inject(SingleVideoFullScreenPlayerActivity playerActivity);
    }
}
