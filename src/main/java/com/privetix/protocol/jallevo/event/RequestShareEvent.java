package com.privetix.protocol.jallevo.event;

/**
 * Asks the host to share; the data is a ShareData.
 */
public class RequestShareEvent extends ProtocolEvent {
    public RequestShareEvent() {
    }

    public RequestShareEvent(String type) {
        super(type);
    }

    public RequestShareEvent(String type, String token) {
        super(type, token);
    }

    public RequestShareEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
