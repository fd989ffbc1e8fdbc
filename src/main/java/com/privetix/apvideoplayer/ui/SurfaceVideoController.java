package com.privetix.apvideoplayer.ui;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privetix.apvideoplayer.subtitle.SubtitleController;

/**
 * Plays on a SurfaceView, which it sizes to the video's aspect ratio inside the player.
 */
public class SurfaceVideoController extends PlayerView implements SurfaceHolder.Callback {

    protected SurfaceView surfaceView;
    private SurfaceHolder holder;

    public SurfaceVideoController(LinearLayout controlBar, SubtitleController subtitleController) {
        super(controlBar, subtitleController);
    }

    @Override
    public void initTextureView(View videoView) {
        surfaceView = (SurfaceView) videoView;
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void attachDisplay(MediaPlayer player) {
        if (holder != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    public void setVideoViewVisibility(int visibility) {
        surfaceView.setVisibility(visibility);
    }

    @Override
    public void changeSize() {
        int boxWidth = root == null ? 0 : root.getWidth();
        int boxHeight = root == null ? 0 : root.getHeight() - titleBarHeight;
        if (boxWidth <= 0 || boxHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        fit(boxWidth, boxHeight, videoWidth, videoHeight);
    }

    /** Sizes the surface to the largest box of the video's ratio inside the given box, centred. */
    protected void fit(int boxWidth, int boxHeight, int width, int height) {
        float scale = Math.min(boxWidth / (float) width, boxHeight / (float) height);
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(Math.round(width * scale),
                Math.round(height * scale), Gravity.CENTER));
    }
}
