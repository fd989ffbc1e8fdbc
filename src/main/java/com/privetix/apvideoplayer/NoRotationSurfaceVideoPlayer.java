/*
 * A surface-based player that inflates the non-rotating layout, builds its controller through the
 * overridable createVideoController, and re-fits the video 100 ms after every size change. The
 * constructor order matters: initLayOut must create controlBar and subtitleController before the
 * controller is built from them.
 */
package com.privetix.apvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.Window;

import com.privetix.apvideoplayer.ui.SurfaceVideoController;

/**
 * 不会旋转的surfaceview播放器
 *
 */
public class NoRotationSurfaceVideoPlayer extends BaseVideoPlayer{
	
	protected SurfaceView surfaceView;
	private int barHeight;

	public NoRotationSurfaceVideoPlayer(Context context,Window window) {
		super(context,window);
		super.initLayOut(PlayerResources.Layout.activity_video_player_no_rotation);
		surfaceView = (SurfaceView) findViewById(PlayerResources.Id.video_surface_view);
		createVideoController();
		videoController.initTextureView(surfaceView);
		super.initVideoView();
	}
	
	
	/**
	 * The delay gives the new layout params time to apply before the controller recomputes the
	 * video size.
	 */
	private void changeSizeDelayed() {
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				videoController.changeSize();
			}
		}, 100);
	}


	/**
	 * Runs from inside this class's constructor, so an override may only use fields the base class
	 * has already set.
	 */
	protected void createVideoController() {
		videoController = new SurfaceVideoController(controlBar, subtitleController);
	}
	
	@Override
	public void setPlayerSize(int width,int height){
		super.setPlayerSize(width, height);
		changeSizeDelayed();
	}
	
	@Override
	public void setTitleBarHeight(int height){
		barHeight = height;
		// Forwarded so the controller can account for the title bar when sizing the video.
		videoController.titleBarHeight = height;
	}


	@Override
	public void setPlayerSize(int height){
		super.setPlayerSize(height);
		changeSizeDelayed();
	}
}
