package com.privetix.paidashicore.recorder.application.event;

/**
 * Screen-capture authorisation notice; type "2": the user has answered the capture consent
 * (the result is in RecordState).
 */
public class AuthEvent {
    private final String type;

    public AuthEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
