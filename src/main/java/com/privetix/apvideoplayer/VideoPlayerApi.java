/*
 * The player operations that host code calls: loading a source with optional subtitles, playback
 * control, sizing, full-screen switching and state queries. BaseVideoPlayer implements all of them
 * by forwarding to its controller.
 */
package com.privetix.apvideoplayer;

import com.privetix.apvideoplayer.data.PlayerDataCenter;

public interface VideoPlayerApi {
	
	public void loadZiMuXml(String defaultXml);
	
	public void playVideo(String defaultPath, String defaultXml);
	
	
	public void controlBarVisibility(int visibility);
	
	public int getVideoRotation();

	public int getRealVideoWidth();

	public int getRealVideoHeight();
	
	// 设置播放器大小
	public void setPlayerSize(int width, int height);
	
	public void playVideo(String defaultPath);
	
	public void controlSubtitle(Boolean selfSubtitle);

	public void start();

	public void pause();

	public void stop();

	public void release();
	
	public void screenModeSwitch();
	
	public void setTitleBarHeight(int height);
	
	public String getVideoPath();
	
	/**
	 * BaseVideoPlayer keeps the current width and changes only the height.
	 */
	public void setPlayerSize(int height);

	public boolean isPrepared();
	
	/**
	 * BaseVideoPlayer returns whole seconds here, while seek takes milliseconds.
	 */
	public int getCurrentPosition();
	
	public long getDuration();
	
	public boolean isPlaying();
	
	public void seek(final int msec);

	public void updatePosition();
	public void setVolume(float volume, float f);
	
	public void setHandleAble(boolean hand);
	
	public PlayerDataCenter getDataCenter();
}
