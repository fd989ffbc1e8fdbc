package com.privetix.protocol.jallevo.event;

/**
 * The host's login result; the data is a LoginData.
 */
public class ResponseLoginEvent extends ProtocolEvent {
    public ResponseLoginEvent() {
    }

    public ResponseLoginEvent(String type) {
        super(type);
    }

    public ResponseLoginEvent(String type, String token) {
        super(type, token);
    }

    public ResponseLoginEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
