package com.privetix.jallevo.application.event;

/**
 * Tells the host how its login went; type and token echo the host's request.
 */
public class LoginResultEvent {
    private final boolean success;
    private final String type;
    private final String token;

    public LoginResultEvent(boolean success, String type, String token) {
        this.success = success;
        this.type = type;
        this.token = token;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }
}
