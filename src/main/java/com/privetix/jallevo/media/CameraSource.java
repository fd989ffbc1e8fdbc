package com.privetix.jallevo.media;

import android.hardware.Camera;

/**
 * Video from a camera's own preview callback: the newest preview frame (the camera's format,
 * frameSize bytes) once per interval.
 */
public class CameraSource extends MediaSource implements Camera.PreviewCallback {
    private final Camera mCamera;
    private final byte[] mLatest;
    private boolean mHasFrame;

    public CameraSource(Camera camera, long interval, int frameSize) {
        super(interval);
        mCamera = camera;
        mLatest = new byte[frameSize];
    }

    @Override
    public void start() {
        mCamera.setPreviewCallback(this);
        super.start();
    }

    @Override
    public void stop() {
        mCamera.setPreviewCallback(null);
        super.stop();
    }

    @Override
    public synchronized void onPreviewFrame(byte[] data, Camera camera) {
        System.arraycopy(data, 0, mLatest, 0, Math.min(data.length, mLatest.length));
        mHasFrame = true;
    }

    @Override
    protected synchronized boolean fillFrame(byte[] buffer) {
        if (!mHasFrame) {
            return false;
        }
        System.arraycopy(mLatest, 0, buffer, 0, Math.min(buffer.length, mLatest.length));
        return true;
    }
}
