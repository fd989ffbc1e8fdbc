package com.privetix.protocol.jallevo.event;

/**
 * Answers RequestSetSettings; the data is a Boolean.
 */
public class ResponseSetSettings extends ProtocolEvent {
    public ResponseSetSettings() {
    }

    public ResponseSetSettings(String type) {
        super(type);
    }

    public ResponseSetSettings(String type, String token) {
        super(type, token);
    }

    public ResponseSetSettings(String type, String token, Object data) {
        super(type, token, data);
    }
}
