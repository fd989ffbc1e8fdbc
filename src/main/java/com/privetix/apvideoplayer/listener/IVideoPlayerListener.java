package com.privetix.apvideoplayer.listener;

/**
 * Told what the player's MediaPlayer does.
 */
public interface IVideoPlayerListener {

    void onPrepared();

    void onStarted();

    void onPaused();

    void onCompletion();

    void onError(int what, int extra);
}
