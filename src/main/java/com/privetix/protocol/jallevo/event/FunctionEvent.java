package com.privetix.protocol.jallevo.event;

/**
 * A dashboard function: type "1" record the screen, "2" camera, "7"/"8" tabs, "10" ad type (data: Integer), "15" open the URL in the token.
 */
public class FunctionEvent extends ProtocolEvent {
    public FunctionEvent() {
    }

    public FunctionEvent(String type) {
        super(type);
    }

    public FunctionEvent(String type, String token) {
        super(type, token);
    }

    public FunctionEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
