package com.privetix.protocol.jallevo.event;

/**
 * The host opens the dashboard.
 */
public class StartDashboardEvent extends ProtocolEvent {
    public StartDashboardEvent() {
    }

    public StartDashboardEvent(String type) {
        super(type);
    }

    public StartDashboardEvent(String type, String token) {
        super(type, token);
    }

    public StartDashboardEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
