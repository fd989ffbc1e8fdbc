/*
 * Concrete recorder that drives the shared MediaWriter singleton from the collected AVParameters.
 * prepare first waits out a rate limit. If audio was chosen, it probes a sample rate and adds an
 * audio source. It then copies every parameter into the writer as string key-value pairs, adds a
 * camera-view video source if video was chosen, and prepares the writer. The other lifecycle calls
 * pass straight to the writer. Events posted through postEvent are delivered on a Handler bound to
 * the constructing thread's looper, or to the main looper, where they reach the registered
 * listeners.
 */
package com.privetix.jallevo.media;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;

import com.privetix.jallevo.common.AudioRateUtil;

import java.util.Date;

public class MediaRecorderPlain extends MediaRecorderEx {
    private static final String TAG = "MediaRecorderEx";
    /**
     * Static, so the one-second spacing applies across all recorder instances, and prepare and
     * release share it.
     */
    private static Long lastStartStopTime = 0L;
    private Camera mCamera;
    private EventHandler mEventHandler;
    private MediaWriter mMediaWriter;

    public MediaRecorderPlain() {
        // Uses the calling thread's looper when it has one, so listener callbacks come back on
        // that thread. Otherwise it falls back to the main looper. With neither, the handler stays
        // null and postEvent drops events.
        Looper looper = Looper.myLooper();
        if (looper != null) {
            mEventHandler = new EventHandler(looper);
        } else {
            looper = Looper.getMainLooper();
            if (looper != null) {
                mEventHandler = new EventHandler(looper);
            } else {
                mEventHandler = null;
            }
        }
        // Registers this recorder as the writer's EventManager, whose postEvent below hands events
        // to the handler.
        mMediaWriter = MediaWriter.getInstance();
        mMediaWriter.init();
        mMediaWriter.setEventManager(this);
    }

    /**
     * Shared by prepare and release. With a gap of 300 ms it sleeps 700 ms; a gap of zero, a
     * negative one, or one of a second or more causes no wait. The stamp is taken before sleeping.
     */
    private void CheckTimeAndWait(){
        Long t2 = new Date().getTime();
        Log.d("checktime", "check: " + t2 + " " + lastStartStopTime);
        if (t2 - lastStartStopTime < 1000 && t2-lastStartStopTime > 0 ) {
            try {
                Log.d("checktime", "sleep:" + (t2-lastStartStopTime));
                // 距上次调用不足1秒时等待
                Thread.sleep(1000 - (t2-lastStartStopTime));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Updated even when no wait happened, so every call restarts the one-second window.
        lastStartStopTime = t2;
    }
    private void _initCameraSource() {
        // The frame interval is the time unit divided by the frame rate, so a non-zero rate must
        // be set first; with a unit of 1000 and 25 fps the interval is 40.
        CameraSource cameraSource = new CameraSource(
                mCamera,
                TimeUtil.instance().getTimeUnit() / mAVParameters.mVideoFrameRate,
                mAVParameters.mVideoFrameSize);
        mMediaWriter.addSource(cameraSource);
        // The shared buffer pool is sized to one video frame before it preallocates, so the frame
        // size must be set before this runs.
        MediaBufferPool.getInstance().setVideoBufferSize(mAVParameters.mVideoFrameSize);
        MediaBufferPool.getInstance().prepareAlloc(1);
    }

    /**
     * Same steps as the camera path, but frames come from the camera view, which must be set
     * through setCameraView.
     */
    private void _initEffectCameraSource() {
        EffectCameraSource cameraSource = new EffectCameraSource( mCameraView, TimeUtil.instance().getTimeUnit() / mAVParameters.mVideoFrameRate, mAVParameters.mVideoFrameSize);
        mMediaWriter.addSource(cameraSource);
        MediaBufferPool.getInstance().setVideoBufferSize(mAVParameters.mVideoFrameSize);
        MediaBufferPool.getInstance().prepareAlloc(1);
    }

    @Override
    public void changeWatermarkOrientation(int orientation) {
        // There is nothing to rotate while the watermark is off; setWatermarkPosition sets this
        // flag and removeLogo clears it.
        if (mAVParameters.mHasWatermark == 0) {
            return;
        }
        // Locks the writer so that concurrent calls to this method apply one at a time.
        synchronized (mMediaWriter) {
            // Gravity sides map to degrees; any other value is used unchanged as a degree count.
            switch (orientation) {
                case Gravity.TOP:
                    orientation = 180;
                    break;
                case Gravity.BOTTOM:
                    orientation = 0;
                    break;
                case Gravity.LEFT:
                    orientation = 90;
                    break;
                case Gravity.RIGHT:
                    orientation = 270;
                    break;
            }
            // Adds the side's angle to the recording rotation and wraps the result into 0 to 359.
            // For a 90 degree recording and LEFT, 90 + 90 + 360 = 540, which gives 180. The extra
            // 360 keeps any sum down to -360 from going negative.
            mMediaWriter.setParam("wm_orientation", (((mMediaWriter.videoOrgOri + orientation + 360) % 360) + ""));
        }
    }

    @Override
    public void pause() {
        mMediaWriter.pause();
    }

    @Override
    public void postEvent(int what, int arg1, int arg2, Object obj) {
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mEventHandler.sendMessage(m);
        }
    }

    @Override
    public boolean prepare() {
        Log.d("checktime","prepare");
        // Runs before any source is built, so a prepare within a second of the last prepare or
        // release is delayed.
        CheckTimeAndWait();

        if (mAVParameters.mHasAudio) {
            try {

                // The probed rate overwrites any rate set by setAudioSamplingRate, and the
                // audio_sample_rate parameter below carries it.
                this.mAVParameters.mAudioSamplingRate =
                        AudioRateUtil.findBestAudioSampleRate(
                                this.mAVParameters.mAudioSource,
                                this.mAVParameters.mAudioChannels,
                                this.mAVParameters.mAudioFormatIn
                        );

                // A non-positive rate means no usable rate was found; audio is then dropped and
                // recording continues without an audio source.
                if (this.mAVParameters.mAudioSamplingRate > 0) {

                    AudioSource audioSource =
                            new AudioSource(this.mAVParameters.mAudioSource,
                                    this.mAVParameters.mAudioSamplingRate,
                                    this.mAVParameters.mAudioChannels,
                                    this.mAVParameters.mAudioFormatIn);
                    mMediaWriter.addSource(audioSource);

                } else {
                    this.mAVParameters.mHasAudio = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.mAVParameters.mHasAudio = false;
            }
        }
        this.mAVParameters.dump();
        //写入平台的参数
        mMediaWriter.setParam("audio_codec", this.mAVParameters.mAudioEncoder);
        mMediaWriter.setParam("audio_chnannels",
                Integer.toString(this.mAVParameters.mAudioChannels));
        mMediaWriter.setParam(
                "audio_bit_rate",
                Integer.toString(this.mAVParameters.mAudioEncodingBitRate));
        mMediaWriter.setParam(
                "audio_sample_rate",
                Integer.toString(this.mAVParameters.mAudioSamplingRate));

        mMediaWriter.setParam("video_codec", this.mAVParameters.mVideoEncoder);
        mMediaWriter.setParam(
                "video_bit_rate",
                Integer.toString(this.mAVParameters.mVideoEncodingBitRate));
        mMediaWriter.setParam(
                "video_frame_rate",
                Integer.toString(this.mAVParameters.mVideoFrameRate));
        // Keyframe interval in frames: frame rate times seconds per keyframe, cast to int. For
        // example, 30 fps with 2 seconds gives 60.
        mMediaWriter.setParam(
                "video_gop",
                Integer.toString(
                        (int)(this.mAVParameters.mVideoFrameRate
                                * this.mAVParameters.mSecondPerKeyFrame)));
        mMediaWriter.setParam(
                "video_width_in",
                Integer.toString(this.mAVParameters.mVideoWidthIn));
        mMediaWriter.setParam(
                "video_height_in",
                Integer.toString(this.mAVParameters.mVideoHeightIn));
        mMediaWriter.setParam(
                "video_width_out",
                Integer.toString(this.mAVParameters.mVideoWidthOut));
        mMediaWriter.setParam(
                "video_height_out",
                Integer.toString(this.mAVParameters.mVideoHeightOut));
        mMediaWriter.setParam(
                "video_out_pixel_format",
                this.mAVParameters.mVideoPixelFormatOut);
        mMediaWriter.setParam(
                "video_in_pixel_format",
                this.mAVParameters.mVideoPixelFormatIn);

        mMediaWriter.setParam(
                "video_rotation",
                Integer.toString(this.mAVParameters.mVideoDegrees));

        mMediaWriter.setParam("camera_type", this.mAVParameters.cameraType + "");
        mMediaWriter.setParam("video_frame_size", this.mAVParameters.mVideoFrameSize + "");

        mMediaWriter.setParam("output_file", this.mAVParameters.mOutputFile);
        mMediaWriter.setParam("preset_file", this.mAVParameters.mPreset);

        mMediaWriter.setParam("video_adjust_size_mode", this.mAVParameters.mAdjustSizeMode + "");
        mMediaWriter.setParam("has_watermark", this.mAVParameters.mHasWatermark + "");
        mMediaWriter.setParam("wm_position", this.mAVParameters.mWatermarkPosition + "");
        mMediaWriter.setParam("wm_orientation", this.mAVParameters.mWatermarkOrientation + "");
        mMediaWriter.setParam("wm_path", this.mAVParameters.logo);
        mMediaWriter.setParam("reverse_color", this.mAVParameters.reverseColor + "");

        // Kept on the writer as the base angle that changeWatermarkOrientation adds to.
        mMediaWriter.videoOrgOri = this.mAVParameters.mVideoDegrees;

        // The video source is added after all parameters are written, and only when setVideoSource
        // was called.
        if (mAVParameters.mHasVideo) {
            _initEffectCameraSource();
        }

        return mMediaWriter.prepare();
    }

    @Override
    public void release() {
        Log.d("checktime","release");
        // Waits under the same rate limit, then frees the writer and finally the shared buffer
        // pool that the video-source setup sized.
        CheckTimeAndWait();
        if (mMediaWriter != null) {
            mMediaWriter.release();
        }

        MediaBufferPool.getInstance().release();
    }

    @Override
    public void resume() {
        mMediaWriter.resume();
    }

    @Override
    public void setCamera(Camera camera) {
        mCamera = camera;
    }

    @Override
    public void start() {
        mMediaWriter.start();
    }

    @Override
    public void stop() {
        mMediaWriter.stop();
    }

    /**
     * Runs on the looper chosen in the constructor; only max-duration, encode-over and error events
     * reach listeners, and others are logged.
     */
    private class EventHandler extends Handler {
        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MediaRecorderEx.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                    if (mOnMaxDurationListener != null) {
                        mOnMaxDurationListener.onInfo(MediaRecorderPlain.this, msg.obj);
                    }
                    break;

                case MediaRecorderEx.MEDIA_RECORDER_INFO_ENCODE_OVER:
                    if (mOnEncodeOverListener != null) {
                        mOnEncodeOverListener.onInfo(MediaRecorderPlain.this, msg.obj);
                    }
                    break;

                case MediaRecorderEx.MEDIA_RECORDER_INFO_ERROR:
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onInfo(MediaRecorderPlain.this, msg.obj);
                    }
                    break;

                default:
                    Log.e(TAG, "Unknown message type " + msg.what);
                    break;
            }
        }
    }
}
