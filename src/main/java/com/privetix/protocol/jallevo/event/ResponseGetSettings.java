package com.privetix.protocol.jallevo.event;

/**
 * Answers RequestGetSettings; the data is a Bundle.
 */
public class ResponseGetSettings extends ProtocolEvent {
    public ResponseGetSettings() {
    }

    public ResponseGetSettings(String type) {
        super(type);
    }

    public ResponseGetSettings(String type, String token) {
        super(type, token);
    }

    public ResponseGetSettings(String type, String token, Object data) {
        super(type, token, data);
    }
}
