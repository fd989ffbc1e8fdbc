package app.player.listener;

/**
 * A PlayerListener that ignores every state; screens override what they need.
 */
public class PlayerListenerAdapter implements PlayerListener {

    @Override
    public void onStatus(PlayState status) {
    }
}
