package com.privetix.protocol.jallevo.event;

/**
 * The host asks how many publish tasks the account has.
 */
public class GetPublishNumberEvent extends ProtocolEvent {
    public GetPublishNumberEvent() {
    }

    public GetPublishNumberEvent(String type) {
        super(type);
    }

    public GetPublishNumberEvent(String type, String token) {
        super(type, token);
    }

    public GetPublishNumberEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
