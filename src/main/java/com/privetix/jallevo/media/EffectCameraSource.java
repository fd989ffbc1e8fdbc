package com.privetix.jallevo.media;

/**
 * Video from the CameraView: the preview as it shows it (converted, mirrored for the front
 * camera), frameSize bytes a frame, once per interval. The view fills one buffer per request; until
 * its first frame arrives, and whenever the camera gives none, the last frame (at first a plain
 * one) is repeated.
 */
public class EffectCameraSource extends MediaSource implements CameraView.PreviewCallback {
    private final CameraView mCameraView;
    private final byte[] mLatest;

    public EffectCameraSource(CameraView cameraView, long interval, int frameSize) {
        super(interval);
        mCameraView = cameraView;
        mLatest = new byte[frameSize];
    }

    @Override
    public void start() {
        mCameraView.setPreviewCallback(this);
        mCameraView.addCallbackBuffer(new byte[mLatest.length]);
        super.start();
    }

    @Override
    public void stop() {
        mCameraView.setPreviewCallback(null);
        super.stop();
    }

    @Override
    public synchronized void onPreviewFrame(byte[] buffer) {
        System.arraycopy(buffer, 0, mLatest, 0, Math.min(buffer.length, mLatest.length));
        // ask for the next frame
        mCameraView.addCallbackBuffer(buffer);
    }

    @Override
    protected synchronized boolean fillFrame(byte[] buffer) {
        System.arraycopy(mLatest, 0, buffer, 0, Math.min(buffer.length, mLatest.length));
        return true;
    }
}
