package com.privetix.jallevo.application.event;

/**
 * Command on the user's works: type "WorkEvent_querylist", "WorkEvent_publish",
 * "WorkEvent_stopPublish", …; the data is the work (or a query argument), the thumb path the
 * picture to publish with.
 */
public class WorkEvent {
    private final String type;
    private final Object data;
    private final String thumbPath;

    public WorkEvent(String type, Object data) {
        this(type, data, null);
    }

    public WorkEvent(String type, Object data, String thumbPath) {
        this.type = type;
        this.data = data;
        this.thumbPath = thumbPath;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
