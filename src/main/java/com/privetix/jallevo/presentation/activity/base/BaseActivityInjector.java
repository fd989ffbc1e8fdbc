package com.privetix.jallevo.presentation.activity.base;

import app.dialog.api.ViewDialogBuilder;

/**
 * Sets the alert builder PaiBaseActivity declares; the pay and login screens' members injectors
 * call it first.
 */
public final class BaseActivityInjector {
    private BaseActivityInjector() {
    }

    public static void injectAlertBuilder(PaiBaseActivity instance, ViewDialogBuilder alertBuilder) {
        instance.alertBuilder = alertBuilder;
    }
}
