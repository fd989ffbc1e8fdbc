/*
 * Base for recorders that gather settings into one AVParameters object through setters, for a
 * subclass to read when it prepares, and that receive events through the EventManager callback.
 * Subclasses supply the lifecycle (prepare, start, pause, resume, stop, release) and watermark
 * rotation. The three listener fields are stored here for a subclass to call. Several setters
 * accept a value and keep nothing, so they have no effect unless a subclass overrides them. The
 * info constants are the event codes a subclass can dispatch to the listeners.
 */
package com.privetix.jallevo.media;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.view.Surface;

import com.privetix.jallevo.common.Preview;

public abstract class MediaRecorderEx implements EventManager {

    /**
     * Event codes are 800 max duration reached, 801 duration, 802 encoding finished and 900 error.
     * The plain recorder passes 800, 802 and 900 to listeners.
     */
    public static final int MEDIA_RECORDER_INFO_DURATION = 801;
    public static final int MEDIA_RECORDER_INFO_ENCODE_OVER = 802;

    public static final int MEDIA_RECORDER_INFO_ERROR = 900;

    public static final int MEDIA_RECORDER_INFO_MAX_DURATION_REACHED = 800;

    /**
     * Starts as a fresh parameter set. Once setParameters swaps in a caller's object, every setter
     * writes into that object instead.
     */
    protected AVParameters mAVParameters = new AVParameters();
    protected CameraView mCameraView;
    protected OnEncodeOverListener mOnEncodeOverListener;
    protected OnErrorListener mOnErrorListener;
    protected OnMaxDurationListener mOnMaxDurationListener;

    public void removeLogo() {
        // Clears the flag that setWatermarkPosition sets, so whichever of the two is called last
        // decides whether a watermark is drawn.
        mAVParameters.mHasWatermark = 0;
    }

    public void setAdjustSizeMode(int mode) {
        mAVParameters.mAdjustSizeMode = mode;
    }

    public void setAudioChannels(int num) {
        mAVParameters.mAudioChannels = num;
    }

    /**
     * Ignored: only the String overload stores an encoder name.
     */
    public void setAudioEncoder(int ae) {
    }

    public void setAudioEncoder(String ae) {
        mAVParameters.mAudioEncoder = ae;
    }

    public void setAudioEncodingBitRate(int bitRate) {
        mAVParameters.mAudioEncodingBitRate = bitRate;
    }

    public void setAudioFormatIn(int format) {
    }

    public void setAudioSamplingRate(int samplingRate) {
        mAVParameters.mAudioSamplingRate = samplingRate;
    }

    public void setAudioSource(int as) {
        mAVParameters.mAudioSource = as;
        // Choosing a source also marks audio as present, which the plain recorder's prepare checks
        // before probing a sample rate.
        mAVParameters.mHasAudio = true;
    }

    /**
     * Does nothing here; the plain recorder overrides it to keep the camera.
     */
    public void setCamera(Camera c) {
    }

    public void setCameraType(int type) {
        mAVParameters.cameraType = type;
    }

    public void setCameraView(CameraView cameraView) {
        mCameraView = cameraView;
    }

    public void setCaptureRate(double fps) {
    }

    public void setLibx264Preset(String preset) {
        mAVParameters.mPreset = preset;
    }

    public void setLocation(float latitude, float longitude) {
        mAVParameters.mLatitude = latitude;
        mAVParameters.mLongitude = longitude;
    }

    public void setLogo(String logo) {
        mAVParameters.logo = logo;
    }

    public void setMaxDuration(int maxDurationMs) {
        mAVParameters.mMaxDurationMs = maxDurationMs;
    }

    public void setMaxFileSize(long maxFileSizeByte) {
        mAVParameters.mMaxFileSize = maxFileSizeByte;
    }

    public void setOnEncodeOverListener(OnEncodeOverListener l) {
        mOnEncodeOverListener = l;
    }

    public void setOnErrorListenerr(OnErrorListener errorListener) {
        mOnErrorListener = errorListener;
    }

    public void setOnMaxDurationListener(OnMaxDurationListener maxDurationListener) {
        mOnMaxDurationListener = maxDurationListener;
    }

    public void setOrientationHint(int degrees) {
        mAVParameters.mVideoDegrees = degrees;
    }

    public void setOutputFile(String path) {
        mAVParameters.mOutputFile = path;
    }

    public void setOutputFormat(int of) {
    }

    public void setParameters(AVParameters parameters) {
        // Replaces the whole object, so values from earlier setter calls are dropped, not merged.
        mAVParameters = parameters;
    }

    public void setPreview(Preview preview) {
    }

    public void setPreviewDisplay(Surface sur) {
    }

    public void setProfile(CamcorderProfile profile) {
    }

    public void setReverseColor(int reverseColor) {
        mAVParameters.reverseColor = reverseColor;
    }

    public void setVideoEncoder(int ve) {
    }

    public void setVideoEncoder(String ve) {
        mAVParameters.mVideoEncoder = ve;
    }

    public void setVideoEncodingBitRate(int bitRateKbps) {
        mAVParameters.mVideoEncodingBitRate = bitRateKbps;
    }

    public void setVideoFrameRate(int fps) {
        mAVParameters.mVideoFrameRate = fps;
    }

    public void setVideoFrameSize(int frameSize) {
        mAVParameters.mVideoFrameSize = frameSize;
    }

    public void setVideoPixelFormatIn(String pf) {
        mAVParameters.mVideoPixelFormatIn = pf;
    }

    public void setVideoPixelFormatOut(String pf) {
        mAVParameters.mVideoPixelFormatOut = pf;
    }

    public void setVideoSize(int width, int height) {
        mAVParameters.mVideoWidthIn = width;
        mAVParameters.mVideoHeightIn = height;
    }

    public void setVideoSizeOut(int width, int height) {
        mAVParameters.mVideoWidthOut = width;
        mAVParameters.mVideoHeightOut = height;
    }

    public void setVideoSource(int vs) {
        mAVParameters.mVideoSource = vs;
        // As with setAudioSource, selecting a source marks video as present.
        mAVParameters.mHasVideo = true;
    }

    public void setWatermarkPosition(int pos) {
        mAVParameters.mWatermarkPosition = pos;
        mAVParameters.mHasWatermark = 1;
    }

    public abstract void changeWatermarkOrientation(int paramInt);

    public int getMaxAmplitude() {
        // Always 0 here; no amplitude is measured.
        return 0;
    }

    public abstract void pause();

    @Override
    public void postEvent(int what, int arg1, int arg2, Object obj) {
    }

    public abstract boolean prepare();

    public abstract void release();

    public abstract void resume();

    public abstract void start();

    public abstract void stop();

    /**
     * Source codes are 0 default, 1 camera and 2 screen; this class does not read them itself.
     */
    public final class VideoSource {
        public static final int CAMERA = 1;
        public static final int DEFAULT = 0;
        public static final int SCREEN = 2;
    }

    public static final int getAudioSourceMax() {
        return 0;
    }

    public interface OnEncodeOverListener {
        void onInfo(MediaRecorderEx ex, Object extra);
    }

    public interface OnErrorListener {
        void onInfo(MediaRecorderEx ex, Object extra);
    }

    public interface OnMaxDurationListener {
        void onInfo(MediaRecorderEx ex, Object extra);
    }
}
