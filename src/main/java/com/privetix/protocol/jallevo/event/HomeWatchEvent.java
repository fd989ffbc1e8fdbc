package com.privetix.protocol.jallevo.event;

/**
 * The host starts ("start") or stops ("stop") watching the home key.
 */
public class HomeWatchEvent extends ProtocolEvent {
    public HomeWatchEvent() {
    }

    public HomeWatchEvent(String type) {
        super(type);
    }

    public HomeWatchEvent(String type, String token) {
        super(type, token);
    }

    public HomeWatchEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
