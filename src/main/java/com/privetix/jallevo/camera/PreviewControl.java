package com.privetix.jallevo.camera;

/**
 * A camera preview whose shown size the screen sets.
 */
public interface PreviewControl {
    void setMaxFrameSize(int width, int height);
}
