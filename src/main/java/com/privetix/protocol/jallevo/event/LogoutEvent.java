package com.privetix.protocol.jallevo.event;

/**
 * The account has logged out.
 */
public class LogoutEvent extends ProtocolEvent {
    public LogoutEvent() {
    }

    public LogoutEvent(String type) {
        super(type);
    }

    public LogoutEvent(String type, String token) {
        super(type, token);
    }

    public LogoutEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
