package com.privetix.protocol.jallevo.event;

/**
 * VIP: type "1" open the store, "2" privileges, "3" 10-minute notice, "4".."7" store tab, "9" hot-sale list (token: JSON), "10"/"11" hot-sale clicks.
 */
public class VipEvent extends ProtocolEvent {
    public VipEvent() {
    }

    public VipEvent(String type) {
        super(type);
    }

    public VipEvent(String type, String token) {
        super(type, token);
    }

    public VipEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
