package com.privetix.apvideoplayer.ui;

import android.widget.LinearLayout;

import com.privetix.apvideoplayer.subtitle.SubtitleController;

/**
 * A SurfaceVideoController that turns the video by its rotation (90 or 270 turn it on its side).
 */
public class RotatedSurfaceVideoController extends SurfaceVideoController {

    public RotatedSurfaceVideoController(LinearLayout controlBar, SubtitleController subtitleController) {
        super(controlBar, subtitleController);
    }

    @Override
    public boolean canRotate() {
        return true;
    }

    @Override
    public void changeSize() {
        surfaceView.setRotation(videoRotation);
        boolean sideways = videoRotation % 180 != 0;
        int boxWidth = root == null ? 0 : root.getWidth();
        int boxHeight = root == null ? 0 : root.getHeight() - titleBarHeight;
        if (boxWidth <= 0 || boxHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        // Turned on its side, the surface's width lies along the box's height.
        if (sideways) {
            fit(boxHeight, boxWidth, videoWidth, videoHeight);
        } else {
            fit(boxWidth, boxHeight, videoWidth, videoHeight);
        }
    }
}
