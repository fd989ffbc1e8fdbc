package com.privetix.protocol.jallevo.event;

/**
 * Asks the host to open the feedback screen.
 */
public class UmengFeedbackEvent extends ProtocolEvent {
    public UmengFeedbackEvent() {
    }

    public UmengFeedbackEvent(String type) {
        super(type);
    }

    public UmengFeedbackEvent(String type, String token) {
        super(type, token);
    }

    public UmengFeedbackEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
