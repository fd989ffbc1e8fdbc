package app.listener;

/**
 * Marker interface for listeners.
 */
public interface Listener {
}
