package com.privetix.apvideoplayer.ui;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privetix.apvideoplayer.subtitle.SubtitleController;

/**
 * Plays on a TextureView, sized to the video's aspect ratio and turned by its rotation.
 */
public class TextureVideoController extends PlayerView implements TextureView.SurfaceTextureListener {

    private TextureView textureView;
    private Surface surface;

    public TextureVideoController(LinearLayout controlBar, SubtitleController subtitleController) {
        super(controlBar, subtitleController);
    }

    @Override
    public void initTextureView(View videoView) {
        textureView = (TextureView) videoView;
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    protected void attachDisplay(MediaPlayer player) {
        if (surface != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public boolean canRotate() {
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void setVideoViewVisibility(int visibility) {
        textureView.setVisibility(visibility);
    }

    @Override
    public void changeSize() {
        textureView.setRotation(videoRotation);
        int boxWidth = root == null ? 0 : root.getWidth();
        int boxHeight = root == null ? 0 : root.getHeight();
        if (boxWidth <= 0 || boxHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        if (videoRotation % 180 != 0) {
            int swap = boxWidth;
            boxWidth = boxHeight;
            boxHeight = swap;
        }
        float scale = Math.min(boxWidth / (float) videoWidth, boxHeight / (float) videoHeight);
        textureView.setLayoutParams(new FrameLayout.LayoutParams(Math.round(videoWidth * scale),
                Math.round(videoHeight * scale), Gravity.CENTER));
    }
}
