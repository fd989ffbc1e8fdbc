package com.privetix.protocol.jallevo.event;

/**
 * Common shape of the host/addon protocol events: a type (what is asked or told), a token (that
 * pairs a response with its request, or a value such as a URL) and optional data.
 */
public abstract class ProtocolEvent {
    private final String type;
    private final String token;
    private final Object data;

    protected ProtocolEvent() {
        this(null, null, null);
    }

    protected ProtocolEvent(String type) {
        this(type, null, null);
    }

    protected ProtocolEvent(String type, String token) {
        this(type, token, null);
    }

    protected ProtocolEvent(String type, String token, Object data) {
        this.type = type;
        this.token = token;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public Object getData() {
        return data;
    }
}
