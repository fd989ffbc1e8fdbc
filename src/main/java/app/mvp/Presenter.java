package app.mvp;

import app.view.View2;

/**
 * @param <V> the view type
 */
public interface Presenter<V extends View2> {

    /**
     * Lifecycle hooks; the view to drive is supplied separately through setView.
     */
    void resume();

    void pause();

    void destroy();

    void setView(V view);
}
