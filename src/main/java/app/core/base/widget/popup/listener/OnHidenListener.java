package app.core.base.widget.popup.listener;

/**
 * Told when a popup has been hidden, whether by code, the back key or a tap outside it.
 */
public interface OnHidenListener {
    void onHiden();
}
