package com.privetix.jallevo.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.TestMedia;

import com.privetix.apvideoplayer.PlayerResources;
import com.privetix.jallevo.R;
import com.privetix.standin.StandInServer;

import app.account.api2.VideoPlayer;
import app.player.listener.PlayState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** A clip played full screen: it starts once ready, pauses from its toggle, seeks from its bar. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenPlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void pointHostsHere() throws Exception {
        StandInServer.pointHostsHere();
    }

    private ActivityController<SingleVideoFullScreenPlayerActivity> open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleVideoFullScreenPlayerActivity.class);
        intent.putExtra("path", path);
        ActivityController<SingleVideoFullScreenPlayerActivity> controller =
                Robolectric.buildActivity(SingleVideoFullScreenPlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsPausesAndSeeksAClip() throws Exception {
        String path = TestMedia.video(tmp.getRoot(), "clip.mp4", "libx264");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<SingleVideoFullScreenPlayerActivity> controller = open(path);
        SingleVideoFullScreenPlayerActivity activity = controller.get();
        VideoPlayer player = activity.player;
        View playerView = (View) player;

        assertTrue(player.isFullScreen());
        assertEquals(PlayState.PLAYING, player.getStatus());
        TextView headTime = (TextView) playerView.findViewById(PlayerResources.Id.tvHeadTime);
        SeekBar bar = (SeekBar) playerView.findViewById(PlayerResources.Id.skbProgress);
        assertEquals("00:02", ((TextView) playerView.findViewById(PlayerResources.Id.tvDuration)).getText().toString());
        assertEquals(2000, bar.getMax());

        playerView.findViewById(PlayerResources.Id.imgTogglePlay).performClick();
        assertEquals(PlayState.PAUSED, player.getStatus());
        int pausedAt = bar.getProgress();
        idle(1000);
        assertFalse(player.isPlaying());
        assertEquals(pausedAt, bar.getProgress());

        // The user drags the progress bar to 1.5 s.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 1500, true);
        idle(10);
        assertEquals(1, player.getCurrentPosition());
        assertEquals("00:01", headTime.getText().toString());

        playerView.findViewById(PlayerResources.Id.imgTogglePlay).performClick();
        assertEquals(PlayState.PLAYING, player.getStatus());
        idle(1000);
        assertEquals(PlayState.COMPLETED, player.getStatus());
        assertEquals("00:02", headTime.getText().toString());
        assertEquals(2000, bar.getProgress());

        player.setVideoRotation(90);
        assertEquals(90f, playerView.findViewById(PlayerResources.Id.video_surface_view).getRotation(), 0f);
        playerView.findViewById(PlayerResources.Id.fullScreenBtn).performClick();
        assertFalse(player.isFullScreen());

        controller.pause().stop().destroy();
        assertFalse(player.isPrepared());
    }

    @Test
    public void leavingFullScreenPutsThePlayerBackInItsBox() throws Exception {
        String path = TestMedia.video(tmp.getRoot(), "clip.mp4", "libx264");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        SingleVideoFullScreenPlayerActivity activity = open(path).get();
        VideoPlayer player = activity.player;
        View playerView = (View) player;
        View fullScreenBtn = playerView.findViewById(PlayerResources.Id.fullScreenBtn);
        ViewGroup screen = (ViewGroup) activity.findViewById(android.R.id.content);

        fullScreenBtn.performClick();
        player.setFullScreenView(screen);
        player.setFullScreen(true);
        assertSame(screen, playerView.getParent());

        fullScreenBtn.performClick();
        assertFalse(player.isFullScreen());
        assertSame(activity.playerBox, playerView.getParent());
    }

    @Test
    public void aSourceThePlayerCannotOpenShowsWhy() {
        VideoPlayer player = open(tmp.getRoot() + "/missing.mp4").get().player;
        TextView info = (TextView) ((View) player).findViewById(PlayerResources.Id.infoMsg);
        assertEquals(PlayState.ERROR, player.getStatus());
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cannot_play_video), info.getText().toString());
    }
}
