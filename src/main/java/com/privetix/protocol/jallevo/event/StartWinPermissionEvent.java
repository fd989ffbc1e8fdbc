package com.privetix.protocol.jallevo.event;

/**
 * The host opens the floating-window permission guide.
 */
public class StartWinPermissionEvent extends ProtocolEvent {
    public StartWinPermissionEvent() {
    }

    public StartWinPermissionEvent(String type) {
        super(type);
    }

    public StartWinPermissionEvent(String type, String token) {
        super(type, token);
    }

    public StartWinPermissionEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
