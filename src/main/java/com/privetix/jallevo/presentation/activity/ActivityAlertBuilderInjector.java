package com.privetix.jallevo.presentation.activity;

import app.dialog.api.ViewDialogBuilder;

/**
 * Sets the alert builder InjectingActivity declares; the screens' members injectors call it first.
 */
public final class ActivityAlertBuilderInjector {
    private ActivityAlertBuilderInjector() {
    }

    public static void injectAlertBuilder(InjectingActivity instance, ViewDialogBuilder alertBuilder) {
        instance.alertBuilder = alertBuilder;
    }
}
