package app.player.listener;

/**
 * States of a VideoPlayer, in the order a play runs through them.
 */
public enum PlayState {
    IDLE,
    READY,
    PLAYING,
    PAUSED,
    COMPLETED,
    ERROR
}
