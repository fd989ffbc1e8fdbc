package com.privetix.jallevo.manager.service;

import android.content.Context;

import com.privetix.jallevo.domain.AppData;
import com.privetix.paidashicore.RecorderManager;

import app.di.scope.PackageContextQualifier;

import javax.inject.Inject;

/**
 * The root check manager: whether the screen may be recorded on an old system, where the root
 * (or ADB) authorisation opens the screen grabber.
 */
public class AuthService {
    @Inject
    AppData appData;
    @PackageContextQualifier
    @Inject
    Context context;

    /** Tries the grabber again; true when recording is authorised. */
    public boolean checkAuth() {
        RecorderManager.getInstance().initializeRecorder();
        return RecorderManager.getInstance().hasAuth();
    }
}
