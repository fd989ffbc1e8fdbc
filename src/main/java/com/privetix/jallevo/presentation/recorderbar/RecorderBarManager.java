package com.privetix.jallevo.presentation.recorderbar;

/**
 * Holds the recorder bars. Only the big bar's controls are in this build (the dashboard stops a
 * recording through it and reads its state).
 */
public class RecorderBarManager {
    private static final RecorderBarManager INSTANCE = new RecorderBarManager();

    private final BigRecorderBar barBig = new BigRecorderBar();

    public static RecorderBarManager getInstance() {
        return INSTANCE;
    }

    public BigRecorderBar getBarBig() {
        return barBig;
    }
}
