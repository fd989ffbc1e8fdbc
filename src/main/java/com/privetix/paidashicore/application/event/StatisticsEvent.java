package com.privetix.paidashicore.application.event;

/**
 * Statistics command: type "onStatisticsEvent" with an event id (a String), or "onLoggerEvent"
 * with a StatisticsData to log.
 */
public class StatisticsEvent {
    private final String type;
    private final Object data;

    public StatisticsEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
