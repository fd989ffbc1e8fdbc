package com.privetix.framework.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Singleton;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.framework.net.http.HttpCache;
import app.di.component.AppInjector;
import app.download.api.Downloader;
import app.http.client.module.HttpRequestClientModule;
import dagger.Component;

/**
 * The net graph: the application (from AppInjector) and the HTTP client with what goes with it.
 */
@Singleton
@Component(dependencies = AppInjector.class, modules = HttpRequestClientModule.class)
public interface NetComponent {
    Application application();

    Context context();

    HttpClient2 getAsyncHttpRequestClient();

    HttpClient2 getIHttpRequestClient();

    HttpCache getCache();

    Downloader getDownload();

    NetState getNetState();

    RequestParamsFactory getRequestParamsFactory();

    String getUserAgent();

    SharedPreferences getUserSharedPreferences();
}
