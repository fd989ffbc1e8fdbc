package com.privetix.jallevo.presentation.activity.base;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.injection.component.DaggerPaiActivityBaseComponent;
import com.privetix.jallevo.injection.component.PaiActivityBaseComponent;

import app.di.module.ActivityModule;
import app.dialog.api.ViewDialogBuilder;

/**
 * Base of the plain screens (splash, update prompt, logins) that inject themselves when they are
 * ready, through getPaiActivitBaseComponent(this).inject(this).
 */
public class PaiBaseActivity extends AppCompatActivity {

    /**
     * Alert builder of this screen, set by the members injectors through BaseActivityInjector.
     */
    protected ViewDialogBuilder alertBuilder;

    protected PaiActivityBaseComponent getPaiActivitBaseComponent(Activity activity) {
        return DaggerPaiActivityBaseComponent.builder()
                .jallevoAddonComponent(JallevoAppManager.getInstance().getJallevoAddonComponent())
                .activityModule(new ActivityModule(activity))
                .build();
    }
}
