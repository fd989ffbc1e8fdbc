package com.privetix.jallevo.injection.component;

import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.jallevo.presentation.activity.mainmyvideo.AccountFragment;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceFragment;

import app.di.module.ActivityModule;
import app.di.scope.ActivityScope;
import app.dialog.api.ViewDialogBuilder;
import dagger.Component;

/**
 * The graph of an InjectingFragment: the addon's services plus the alert builder of the activity
 * the fragment is in.
 */
@ActivityScope
@Component(dependencies = JallevoAddonComponent.class, modules = ActivityModule.class)
public interface FragmentBaseComponent {

    ViewDialogBuilder alertBuilder();

    void inject(UserSpaceFragment fragment);

    void inject(AccountFragment fragment);
}
