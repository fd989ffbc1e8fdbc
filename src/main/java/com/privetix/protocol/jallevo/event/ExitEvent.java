package com.privetix.protocol.jallevo.event;

/**
 * The host tells the addon to exit.
 */
public class ExitEvent extends ProtocolEvent {
    public ExitEvent() {
    }

    public ExitEvent(String type) {
        super(type);
    }

    public ExitEvent(String type, String token) {
        super(type, token);
    }

    public ExitEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
