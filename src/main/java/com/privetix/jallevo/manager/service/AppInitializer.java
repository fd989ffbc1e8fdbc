package com.privetix.jallevo.manager.service;

import android.content.Context;

import com.privetix.jallevo.JallevoAppManager;

import javax.inject.Inject;

import app.dialog.api.ViewDialogBuilder;

/**
 * Startup work that waits for the first main screen: {@link #init()} runs it once per process
 * (the main screens call it on every resume). {@link #alertBuilder} is the dialog builder of the
 * screen in front, set by those screens.
 */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    @Inject
    Context packageContext;

    public ViewDialogBuilder alertBuilder;

    private boolean initialized;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * The first call fills the package context from the addon graph (as the addon component's
     * inject(AppInitializer) does); later calls do nothing.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        AppInitializerMembersInjector.injectPackageContext(this,
                JallevoAppManager.getInstance().getJallevoAddonComponent().provideAppContext());
        initialized = true;
    }
}
