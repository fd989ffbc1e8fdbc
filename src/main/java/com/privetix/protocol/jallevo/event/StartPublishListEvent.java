package com.privetix.protocol.jallevo.event;

/**
 * The host opens the publish list.
 */
public class StartPublishListEvent extends ProtocolEvent {
    public StartPublishListEvent() {
    }

    public StartPublishListEvent(String type) {
        super(type);
    }

    public StartPublishListEvent(String type, String token) {
        super(type, token);
    }

    public StartPublishListEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
