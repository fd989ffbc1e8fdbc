/*
 * Wraps an AVEncoder created with the host package name and feeds it media frames: prepare opens
 * it, addData routes each frame by its type to the video or audio writer, and release frees it.
 * setParam passes every key on to the encoder. start, stop, pause and resume do nothing here.
 */
package com.privetix.jallevo.media;

import android.util.Log;

/**
 * 将原始数据多媒体数据压缩成目标格式多媒体数据的编码器。
 * @see MediaData#mType
 */
public class MediaEncoderPlain extends MediaEncoder {
    private static final String TAG = MediaEncoderPlain.class.getCanonicalName();

    private EventManager mEventManager;
    private int mVideoFPS;
    private boolean mHasAudio = false;
    private int mAudioFrameSize;
    private AVEncoder mAVEncoder;

    public MediaEncoderPlain(EventManager ev) {
        mEventManager = ev;
        mAVEncoder = new AVEncoder(MediaLibray.getHostPackageName());
    }

    @Override
    public void addAudioFrame(MediaData audioFrame) {
        // Writes the whole buffer with the frame's timestamp, then releases the frame, so callers
        // must not touch the frame after this call.
        mAVEncoder.writeAudio(audioFrame.mBuffer, audioFrame.mBuffer.length, audioFrame.mTimestamp);
        audioFrame.release();
    }

    @Override
    public void addData(MediaData data) {
        // 1: 视频数据, 2: 音频数据
        switch (data.mType) {
            case 1:
                addVideoFrame(data);
                break;
            case 2:
                addAudioFrame(data);
                break;
        }
    }

    @Override
    public void addVideoFrame(MediaData videoFrame) {
        mAVEncoder.writeVideo(videoFrame.mBuffer, videoFrame.mBuffer.length, videoFrame.mTimestamp);
        videoFrame.release();
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean prepare() {
        // A result of -1 is the only failure this checks; any other value counts as success.
        if (mAVEncoder.open() == -1) {
            Log.d(TAG, "Open AVEncoder failed.");
            return false;
        }
        return true;
    }

    @Override
    public void release() {
        mAVEncoder.release();
    }

    @Override
    public void resume() {
    }

    @Override
    public void setEventManager(EventManager ev) {
        mEventManager = ev;
    }

    @Override
    public void setParam(String key, String value) {
        mAVEncoder.setParam(key, value);

        // Some keys are also kept locally after being forwarded. A non-numeric frame rate makes
        // parseInt throw NumberFormatException, but only after the encoder has already received
        // the value.
        if ("video_frame_rate".equals(key) && value != null) {
            mVideoFPS = Integer.parseInt(value);
        }

        if ("has_audio".equals(key) && "1".equals(value)) {
            mHasAudio = true;
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
