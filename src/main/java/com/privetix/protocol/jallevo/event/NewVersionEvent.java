package com.privetix.protocol.jallevo.event;

/**
 * A newer app version is available.
 */
public class NewVersionEvent extends ProtocolEvent {
    public NewVersionEvent() {
    }

    public NewVersionEvent(String type) {
        super(type);
    }

    public NewVersionEvent(String type, String token) {
        super(type, token);
    }

    public NewVersionEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
