package com.privetix.paidashicore.recorder.application.event;

/**
 * Recorder command: the type names it ("ScreenRecorderEvent_stop", …), the data carries its
 * argument.
 */
public class RecorderEvent {
    private final String type;
    private final Object data;

    public RecorderEvent(String type, Object data) {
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
