package com.privetix.protocol.jallevo.event;

/**
 * The host asks whether the addon is ready.
 */
public class RequestReadyStateEvent extends ProtocolEvent {
    public RequestReadyStateEvent() {
    }

    public RequestReadyStateEvent(String type) {
        super(type);
    }

    public RequestReadyStateEvent(String type, String token) {
        super(type, token);
    }

    public RequestReadyStateEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
