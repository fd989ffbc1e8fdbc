package com.privetix.protocol.jallevo.event;

/**
 * The host opens the works list.
 */
public class StartWorksListEvent extends ProtocolEvent {
    public StartWorksListEvent() {
    }

    public StartWorksListEvent(String type) {
        super(type);
    }

    public StartWorksListEvent(String type, String token) {
        super(type, token);
    }

    public StartWorksListEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
