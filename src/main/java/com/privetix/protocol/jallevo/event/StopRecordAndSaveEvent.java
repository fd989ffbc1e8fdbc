package com.privetix.protocol.jallevo.event;

/**
 * The host stops the recording and saves it.
 */
public class StopRecordAndSaveEvent extends ProtocolEvent {
    public StopRecordAndSaveEvent() {
    }

    public StopRecordAndSaveEvent(String type) {
        super(type);
    }

    public StopRecordAndSaveEvent(String type, String token) {
        super(type, token);
    }

    public StopRecordAndSaveEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
