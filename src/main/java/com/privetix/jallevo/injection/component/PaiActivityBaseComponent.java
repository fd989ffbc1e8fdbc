package com.privetix.jallevo.injection.component;

import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.jallevo.presentation.activity.PaiHWLoginActivity;
import com.privetix.jallevo.presentation.activity.PaiPayResultActivityWithLuckyMoney;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivity;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivity_2;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivityV3;
import com.privetix.jallevo.presentation.activity.PaiWxLoginActivity;
import com.privetix.jallevo.presentation.activity.PriveTixCoinsPayActivity;
import com.privetix.jallevo.presentation.activity.PrivetixPayActivity;
import com.privetix.jallevo.presentation.activity.SplashActivity;
import com.privetix.jallevo.presentation.activity.UmengUpdatePanelActivity;

import app.di.module.ActivityModule;
import app.di.scope.ActivityScope;
import dagger.Component;

/**
 * Graph of one PaiBaseActivity: the addon bindings plus the activity itself.
 */
@ActivityScope
@Component(dependencies = JallevoAddonComponent.class, modules = ActivityModule.class)
public interface PaiActivityBaseComponent {

    void inject(SplashActivity activity);

    void inject(UmengUpdatePanelActivity activity);

    void inject(PaiHWLoginActivity activity);

    void inject(PaiPrePayActivityV3 activity);

    void inject(PaiWxLoginActivity activity);

    void inject(PrivetixPayActivity activity);

    void inject(PaiPrePayActivity activity);

    void inject(PaiPrePayActivity_2 activity);

    void inject(PriveTixCoinsPayActivity activity);

    void inject(PaiPayResultActivityWithLuckyMoney activity);
}
