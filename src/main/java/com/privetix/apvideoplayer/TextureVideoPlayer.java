/*
 * A player that renders through a TextureView, building its controller inline between initLayOut
 * and initVideoView.
 */
package com.privetix.apvideoplayer;

import android.content.Context;
import android.view.TextureView;
import android.view.Window;

import com.privetix.apvideoplayer.ui.TextureVideoController;

public class TextureVideoPlayer extends BaseVideoPlayer{

	protected TextureView textureView;

	public TextureVideoPlayer(Context context,Window window) {
		super(context,window);
		super.initLayOut(PlayerResources.Layout.activity_video_player);
		textureView = (TextureView) findViewById(PlayerResources.Id.video_view);
		// Needs controlBar and subtitleController, which initLayOut sets on the line above.
		videoController =  new TextureVideoController(controlBar, subtitleController);
		videoController.initTextureView(textureView);
		super.initVideoView();
	}
}
