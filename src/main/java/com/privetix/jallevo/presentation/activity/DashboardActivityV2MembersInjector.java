package com.privetix.jallevo.presentation.activity;

import com.privetix.paidashicore.bean.UserInfo;

import app.core.framework.module.network.HttpClient2;

/**
 * Injects the members of a DashboardActivityV2 (the alert builder goes through
 * ActivityAlertBuilderInjector); the activity graph calls the static setters.
 */
public final class DashboardActivityV2MembersInjector {

    private DashboardActivityV2MembersInjector() {
    }

    public static void injectLoginManager(DashboardActivityV2 instance, UserInfo loginManager) {
        instance.loginManager = loginManager;
    }

    public static void injectHttpClient(DashboardActivityV2 instance, HttpClient2 httpClient) {
        instance.httpClient = httpClient;
    }
}
