package com.privetix.protocol.jallevo.event;

/**
 * The host shows or hides the recorder bar.
 */
public class ScreenRecorderEvent extends ProtocolEvent {
    public static final String HIDE_ALL = "hide_all";
    public static final String OPEN_BIG = "open_big";
    public static final String OPEN_SMALL = "open_small";

    public ScreenRecorderEvent() {
    }

    public ScreenRecorderEvent(String type) {
        super(type);
    }

    public ScreenRecorderEvent(String type, String token) {
        super(type, token);
    }

    public ScreenRecorderEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
