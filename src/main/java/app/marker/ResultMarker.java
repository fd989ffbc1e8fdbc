package app.marker;

/**
 * Marker interface for result types.
 */
public interface ResultMarker {
}
