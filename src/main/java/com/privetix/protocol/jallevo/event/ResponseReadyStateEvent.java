package com.privetix.protocol.jallevo.event;

/**
 * Answers RequestReadyStateEvent; the data is a Boolean.
 */
public class ResponseReadyStateEvent extends ProtocolEvent {
    public ResponseReadyStateEvent() {
    }

    public ResponseReadyStateEvent(String type) {
        super(type);
    }

    public ResponseReadyStateEvent(String type, String token) {
        super(type, token);
    }

    public ResponseReadyStateEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
