package com.privetix.jallevo;

import android.app.Application;

import com.privetix.jallevo.injection.DaggerJallevoAddonComponent;
import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.jallevo.injection.module.JallevoAddonModule;

import app.component.AccountComponent;
import app.component.DaggerAccountComponent;
import app.component.GlobalComponentHolder;
import app.dialog.api.ViewDialogBuilder;

/**
 * App-wide state of the addon: its Dagger graph, the alert builder of the screen in front, and
 * whether the host allows ads.
 */
public class JallevoAppManager {
    private static volatile JallevoAppManager instance;

    private JallevoAddonComponent jallevoAddonComponent;

    private AccountComponent accountComponent;

    /**
     * Alert builder of the dashboard, for alerts raised outside any screen.
     */
    public ViewDialogBuilder alertBuilder;

    /**
     * Ad type the host sent (FunctionEvent "10"); 0 means no ads.
     */
    public int adShowType;

    public static JallevoAppManager getInstance() {
        if (instance == null) {
            synchronized (JallevoAppManager.class) {
                if (instance == null) {
                    instance = new JallevoAppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the account graph over the global one and the addon graph over the account graph
     * (whose VipAccount it shares); GlobalComponentHolder.register must have run.
     */
    public void init(Application application) {
        accountComponent = DaggerAccountComponent.builder()
                .globalComponent(GlobalComponentHolder.getPrivetixGlobalComponent())
                .build();
        jallevoAddonComponent = DaggerJallevoAddonComponent.builder()
                .globalComponent(accountComponent)
                .jallevoAddonModule(new JallevoAddonModule(application))
                .build();
    }

    public JallevoAddonComponent getJallevoAddonComponent() {
        return jallevoAddonComponent;
    }

    public AccountComponent getAccountComponent() {
        return accountComponent;
    }

    public boolean getCanShowAd() {
        return adShowType > 0;
    }
}
