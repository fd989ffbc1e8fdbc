package com.privetix.protocol.jallevo.event;

/**
 * The host's share result; the data is a Boolean.
 */
public class ResponseShareEvent extends ProtocolEvent {
    public ResponseShareEvent() {
    }

    public ResponseShareEvent(String type) {
        super(type);
    }

    public ResponseShareEvent(String type, String token) {
        super(type, token);
    }

    public ResponseShareEvent(String type, String token, Object data) {
        super(type, token, data);
    }

    public boolean isSuccess() {
        return Boolean.TRUE.equals(getData());
    }
}
