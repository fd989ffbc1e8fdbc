package com.privetix.protocol.jallevo.event;

/**
 * Asks the host to check for an update.
 */
public class UmengUpdateEvent extends ProtocolEvent {
    public UmengUpdateEvent() {
    }

    public UmengUpdateEvent(String type) {
        super(type);
    }

    public UmengUpdateEvent(String type, String token) {
        super(type, token);
    }

    public UmengUpdateEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
