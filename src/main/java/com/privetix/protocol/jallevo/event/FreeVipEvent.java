package com.privetix.protocol.jallevo.event;

/**
 * The host opens the free-VIP page; the type carries the page URL.
 */
public class FreeVipEvent extends ProtocolEvent {
    public FreeVipEvent() {
    }

    public FreeVipEvent(String type) {
        super(type);
    }

    public FreeVipEvent(String type, String token) {
        super(type, token);
    }

    public FreeVipEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
