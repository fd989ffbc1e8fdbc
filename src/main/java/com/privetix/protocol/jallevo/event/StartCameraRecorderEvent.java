package com.privetix.protocol.jallevo.event;

/**
 * The host opens the camera recorder.
 */
public class StartCameraRecorderEvent extends ProtocolEvent {
    public StartCameraRecorderEvent() {
    }

    public StartCameraRecorderEvent(String type) {
        super(type);
    }

    public StartCameraRecorderEvent(String type, String token) {
        super(type, token);
    }

    public StartCameraRecorderEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
