package com.privetix.jallevo.manager.service;

import android.content.Context;

import com.privetix.jallevo.domain.AppData;

/**
 * Fills AuthService's injected fields (Dagger's members injector, written by hand).
 */
public final class AuthServiceMembersInjector {
    private AuthServiceMembersInjector() {
    }

    public static void injectAppData(AuthService instance, AppData appData) {
        instance.appData = appData;
    }

    public static void injectContext(AuthService instance, Context context) {
        instance.context = context;
    }
}
