package com.privetix.protocol.jallevo.event;

/**
 * The hot-sale idol list has changed.
 */
public class HotPeopleEvent extends ProtocolEvent {
    public HotPeopleEvent() {
    }

    public HotPeopleEvent(String type) {
        super(type);
    }

    public HotPeopleEvent(String type, String token) {
        super(type, token);
    }

    public HotPeopleEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
