package app.player.listener;

/**
 * Told each time a VideoPlayer changes its state.
 */
public interface PlayerListener {

    void onStatus(PlayState status);
}
