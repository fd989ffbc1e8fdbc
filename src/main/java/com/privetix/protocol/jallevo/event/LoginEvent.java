package com.privetix.protocol.jallevo.event;

/**
 * Login: type "login_begin" opens the login screen; posted without a type after an account sync.
 */
public class LoginEvent extends ProtocolEvent {
    public LoginEvent() {
    }

    public LoginEvent(String type) {
        super(type);
    }

    public LoginEvent(String type, String token) {
        super(type, token);
    }

    public LoginEvent(String type, String token, Object data) {
        super(type, token, data);
    }
}
