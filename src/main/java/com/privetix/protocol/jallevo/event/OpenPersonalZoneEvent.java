package com.privetix.protocol.jallevo.event;

/**
 * Asks the host to open the personal zone.
 */
public class OpenPersonalZoneEvent extends ProtocolEvent {
    public OpenPersonalZoneEvent() {
    }

    public OpenPersonalZoneEvent(String type) {
        super(type);
    }

    public OpenPersonalZoneEvent(String type, String token) {
        super(type, token);
    }

    public OpenPersonalZoneEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
