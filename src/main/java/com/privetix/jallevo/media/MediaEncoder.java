package com.privetix.jallevo.media;

/**
 * An encoder the MediaWriter hands its raw frames and sound to (MediaData of type 1 video, 2 audio).
 */
public abstract class MediaEncoder {
    public abstract void addAudioFrame(MediaData audioFrame);

    public abstract void addData(MediaData data);

    public abstract void addVideoFrame(MediaData videoFrame);

    public abstract void pause();

    public abstract boolean prepare();

    public abstract void release();

    public abstract void resume();

    public abstract void setEventManager(EventManager ev);

    public abstract void setParam(String key, String value);

    public abstract void start();

    public abstract void stop();
}
