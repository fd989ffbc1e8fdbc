package com.privetix.protocol.jallevo.event;

/**
 * The host asks the addon to refresh its account status.
 */
public class RefreshAddonStatusEvent extends ProtocolEvent {
    public RefreshAddonStatusEvent() {
    }

    public RefreshAddonStatusEvent(String type) {
        super(type);
    }

    public RefreshAddonStatusEvent(String type, String token) {
        super(type, token);
    }

    public RefreshAddonStatusEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
