package com.privetix.recorder;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidapp.jallevo.com.workmodel.WorkApplication;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.ellenor.adsdk.AdSdkCore;
import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.api.HostApiManager;
import com.privetix.jallevo.api.JallevoEventReceiver;
import com.privetix.jallevo.application.AccountCommandHandler;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.application.event.AppEvent;
import com.privetix.jallevo.injection.DaggerJallevoHostComponent;
import com.privetix.jallevo.injection.JallevoHostComponent;
import com.privetix.jallevo.media.MediaLibray;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.publish.application.WorkCommandHandler;

import app.component.GlobalComponentHolder;
import app.core.base.bus.CommandBus;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;

/**
 * The one Application of the app. It builds the global graph and the addon graph, and keeps the
 * list of the app's own activities that are alive. It is also the editor's injector holder
 * (WorkApplication's role), which AndroidInjection asks for.
 */
public class PaiApplication extends Application implements HasActivityInjector, HasServiceInjector {

    private static PaiApplication application;

    /**
     * Channel the build was shipped through, e.g. "huawei"; read by the dashboard and the settings.
     */
    public static String channel;

    /**
     * Set when the host reports a newer version; the settings screen shows a mark for it.
     */
    public static boolean hasNewVersion;

    private final List<Activity> activities = new ArrayList<>();

    private JallevoHostComponent jallevoHostComponent;

    public static PaiApplication getApplication() {
        return application;
    }

    /**
     * The context that owns this app's resources. Standalone this is the application itself.
     */
    public static Context getPackageContext() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        GlobalComponentHolder.register(this);
        MediaLibray.initialize(this, getPackageContext(), false);
        JallevoAppManager.getInstance().init(this);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        AdSdkCore.init(this, "YOUR_AD_APP_ID", "YOUR_AD_APP_SECRET", "YOUR_AD_APP_SIGN", channel);
        CommandBus.register(this);
        CommandBus.register(new WorkCommandHandler());
        CommandBus.register(RecorderManager.getInstance());
        // Account commands (login, logout, register, …), and the last login again.
        CommandBus.register(AccountCommandHandler.getInstance());
        AccountCommandHandler.getInstance().autoLogin();
        // The host's events (open a screen, settings, login result, exit, …); the receiver
        // injects itself from the addon graph built above.
        CommandBus.register(new JallevoEventReceiver());

        // Registers the host bridge's listeners; the host component must be reachable by then.
        HostApiManager.getInstance();
    }

    /**
     * The editor's graph and its ObjectBox store are built on the first editor screen that asks.
     */
    @Override
    public AndroidInjector<Activity> activityInjector() {
        return WorkApplication.init(this).activityInjector();
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return WorkApplication.init(this).serviceInjector();
    }

    /**
     * Graph of the host bridge, built on first use over the addon graph.
     */
    public JallevoHostComponent getJallevoHostComponent() {
        if (jallevoHostComponent == null) {
            jallevoHostComponent = DaggerJallevoHostComponent.builder()
                    .jallevoAddonComponent(JallevoAppManager.getInstance().getJallevoAddonComponent())
                    .build();
        }
        return jallevoHostComponent;
    }

    /**
     * True once any of the app's activities is alive, so a second launcher start can step aside.
     */
    public boolean isAppStarted() {
        return !activities.isEmpty();
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * After a successful payment: closes every payment screen still open and tells the screens
     * to reload the VIP state.
     */
    public void removeAllPayActivityAndRefreshStatus() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().contains("Pay")) {
                activities.remove(activity);
                activity.finish();
            }
        }
        CommandBus.post(new AccountEvent("vip_level_refresh_event"));
    }

    /**
     * "AppEvent_exit" (double back on the dashboard, the host's exit): closes every screen of the app.
     */
    public void onEventMainThread(AppEvent event) {
        if ("AppEvent_exit".equals(event.getType())) {
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
            activities.clear();
        }
    }

    /**
     * Counts a statistics event under the given key.
     */
    public void onDataEvent(String key) {
        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", key));
    }

    /**
     * "onStatisticsEvent" (the screens' taps and switches): the graph's StatisticsManager counts the id.
     */
    public void onEvent(StatisticsEvent event) {
        if ("onStatisticsEvent".equals(event.getType())) {
            GlobalComponentHolder.getPrivetixGlobalComponent().getStatisticsManager().onEvent(this, (String) event.getData());
        }
    }
}
