package com.privetix.jallevo.application.event;

/**
 * Account command or notice: the type names it ("AccountEvent_logout",
 * "AccountEvent_login_outer_success", "AccountEvent_logout_success", "vip_refresh_event", …), the
 * data carries its argument (a LoginData, request parameters, …).
 */
public class AccountEvent {
    private final String type;
    private final Object data;

    public AccountEvent(String type) {
        this(type, null);
    }

    public AccountEvent(String type, Object data) {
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
