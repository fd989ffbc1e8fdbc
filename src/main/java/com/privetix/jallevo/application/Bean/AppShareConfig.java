package com.privetix.jallevo.application.Bean;

/**
 * Process-wide switches the screens share: promotion flags the splash fetches, and whether login,
 * share and readiness are handled by a host app (all false when the app runs on its own).
 */
public class AppShareConfig {
    /**
     * The holiday VIP promotion is on.
     */
    public static boolean guoqingType;

    /**
     * A VIP sale is running.
     */
    public static boolean vipSaleSwitch;

    /**
     * Login goes through the host app.
     */
    public static boolean isOutLogin;

    /**
     * Sharing goes through the host app.
     */
    public static boolean isOutShare;

    /**
     * The addon has finished starting up; the host asks for it.
     */
    public static boolean isReady;
}
