package com.privetix.protocol.jallevo.event;

/**
 * Asks the host to show an ad.
 */
public class AdEvent extends ProtocolEvent {
    public AdEvent() {
    }

    public AdEvent(String type) {
        super(type);
    }

    public AdEvent(String type, String token) {
        super(type, token);
    }

    public AdEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
