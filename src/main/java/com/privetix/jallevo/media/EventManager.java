package com.privetix.jallevo.media;

/**
 * Receives the media pipeline's events (MediaRecorderEx.MEDIA_RECORDER_INFO_*): the writer and the
 * encoder report through it to the recorder that owns them.
 */
public interface EventManager {
    void postEvent(int what, int arg1, int arg2, Object obj);
}
