/*
 * Controls a video player that sits inside a ViewGroup. A source is set and playback is driven
 * with play, pause, seek, stop and release. Getters report position, duration, video size,
 * rotation and state, and other methods switch full screen, view hiding, volume and the black or
 * green style.
 */
package app.account.api2;

import android.view.ViewGroup;

import app.player.listener.PlayState;
import app.player.listener.PlayerListener;

public interface VideoPlayer {
    public static final String STYLE_BLACK = "1";
    public static final String STYLE_GREEN = "2";

    boolean canRotate();

    int getCurrentPosition();

    long getDuration();

    int getHeadTime();

    int getRealVideoHeight();

    int getRealVideoWidth();

    PlayState getStatus();

    int getVideoRotation();

    boolean isFullScreen();

    boolean isHideAllView();

    boolean isPlaying();

    boolean isPrepared();

    boolean isVersionPlayFlag();

    void pause();

    void play();

    void release();

    void seek(int position);

    void setFullScreen(boolean fullScreen);

    void setHideAllView(boolean hide);

    void setPlayerEventListener(PlayerListener playerListener);

    void setStyle(String style);

    void setVersionPlayFlag(boolean flag);

    void setVideoRotation(int rotation);

    void setVideoSource(String source);

    void setVolume(float left, float right);

    void stop();

    void attachToViewGroup(ViewGroup viewGroup);

    void setFullScreenView(ViewGroup viewGroup);
}
