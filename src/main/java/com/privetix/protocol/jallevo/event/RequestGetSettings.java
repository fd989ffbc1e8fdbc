package com.privetix.protocol.jallevo.event;

/**
 * The host asks for a setting; the type names it ("settings_all" for all).
 */
public class RequestGetSettings extends ProtocolEvent {
    public RequestGetSettings() {
    }

    public RequestGetSettings(String type) {
        super(type);
    }

    public RequestGetSettings(String type, String token) {
        super(type, token);
    }

    public RequestGetSettings(String type, String token, Object data) {
        super(type, token, data);
    }
}
