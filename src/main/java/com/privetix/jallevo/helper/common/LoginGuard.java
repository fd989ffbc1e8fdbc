package com.privetix.jallevo.helper.common;

import com.privetix.jallevo.application.Bean.AppShareConfig;

/**
 * Decides whether a login result from outside the app (the host's login) may sign the app in.
 */
public final class LoginGuard {

    private LoginGuard() {
    }

    /**
     * True only while login goes through the host (AppShareConfig.isOutLogin); an app that logs
     * in on its own takes no outer login result. False when the app runs on its own.
     */
    public static boolean check() {
        return AppShareConfig.isOutLogin;
    }
}
