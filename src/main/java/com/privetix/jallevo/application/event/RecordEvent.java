package com.privetix.jallevo.application.event;

/**
 * Recorder notice: type "start", "time_change" (data: the elapsed time, an Integer), ….
 */
public class RecordEvent {
    private final String type;
    private final Object data;

    public RecordEvent(String type, Object data) {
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
