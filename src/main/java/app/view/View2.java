package app.view;

/**
 * Marker interface for views.
 */

public interface View2 {
}
