package com.privetix.jallevo.application.event;

/**
 * App-wide event; type "AppEvent_exit" asks the app to exit.
 */
public class AppEvent {
    private final String type;

    public AppEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
