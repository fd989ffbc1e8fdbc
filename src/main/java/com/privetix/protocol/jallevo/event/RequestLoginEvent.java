package com.privetix.protocol.jallevo.event;

/**
 * Asks the host to log the user in.
 */
public class RequestLoginEvent extends ProtocolEvent {
    public RequestLoginEvent() {
    }

    public RequestLoginEvent(String type) {
        super(type);
    }

    public RequestLoginEvent(String type, String token) {
        super(type, token);
    }

    public RequestLoginEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
