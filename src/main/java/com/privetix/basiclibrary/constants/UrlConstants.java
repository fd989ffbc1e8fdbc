package com.privetix.basiclibrary.constants;

/**
 * Addresses of the account centre's API.
 */
public final class UrlConstants {
    private static final String CENTER = "http://passport.portal.example/center/";
    private static final UrlConstants INSTANCE = new UrlConstants();

    public final String GET_TAG_TO_LOGIN = CENTER + "tag/login";
    public final String GET_TAG_TO_REGISTER = CENTER + "tag/register";
    public final String GET_TAG_TO_AUTOLOGIN = CENTER + "tag/autologin";
    public final String LIEYOU_GET_IM_TOKEN = CENTER + "im/token";
    public final String LIEYOU_FIND_ACCOUNT_BACK = CENTER + "account/findback";
    public final String LIEYOU_CHECK_BIND_PHONE = CENTER + "phone/check";
    public final String LIEYOU_BIND_PHONE = CENTER + "phone/bind";
    public final String LIEYOU_BIND_PRIVETIX_ACCOUNT = CENTER + "account/bind";
    public final String LIEYOU_GET_BIND_ACCOUNT_INFO = CENTER + "account/bindinfo";
    public final String LIEYOU_GET_BIND_PHONE_INFO = CENTER + "phone/bindinfo";
    public final String LIEYOU_CONFIRM_LOGIN = CENTER + "login/confirm";
    public final String LIEYOU_SEND_UMS = CENTER + "sms/send";

    private UrlConstants() {
    }

    public static UrlConstants getInstance() {
        return INSTANCE;
    }
}
