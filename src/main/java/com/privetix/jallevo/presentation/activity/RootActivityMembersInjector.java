package com.privetix.jallevo.presentation.activity;

import android.content.Context;

import com.privetix.jallevo.manager.service.AuthService;

/**
 * Fills RootActivity's injected fields (Dagger's members injector, written by hand).
 */
public final class RootActivityMembersInjector {
    private RootActivityMembersInjector() {
    }

    public static void injectContext(RootActivity instance, Context context) {
        instance.context = context;
    }

    public static void injectAuthService(RootActivity instance, AuthService authService) {
        instance.authService = authService;
    }
}
