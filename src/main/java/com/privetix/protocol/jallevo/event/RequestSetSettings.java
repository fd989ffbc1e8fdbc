package com.privetix.protocol.jallevo.event;

/**
 * The host sets a setting; the type names it, the data is a Bundle.
 */
public class RequestSetSettings extends ProtocolEvent {
    public RequestSetSettings() {
    }

    public RequestSetSettings(String type) {
        super(type);
    }

    public RequestSetSettings(String type, String token) {
        super(type, token);
    }

    public RequestSetSettings(String type, String token, Object data) {
        super(type, token, data);
    }
}
