/*
 * A surface player that keeps the no-rotation layout but swaps in a rotation-aware controller.
 */
package com.privetix.apvideoplayer;

import android.content.Context;
import android.view.Window;

import com.privetix.apvideoplayer.ui.RotatedSurfaceVideoController;

public class SurfaceVideoPlayer extends NoRotationSurfaceVideoPlayer {

	public SurfaceVideoPlayer(Context context,Window window) {
		super(context,window);
	}

	/**
	 * Called from the parent constructor, before the base class builds the video view.
	 */
	@Override
	protected void createVideoController(){
		videoController = new RotatedSurfaceVideoController(controlBar, subtitleController);
	}
}
