package com.privetix.jallevo.injection.component;

import android.app.Activity;

import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.jallevo.presentation.activity.DashboardActivityV3;
import com.privetix.jallevo.presentation.activity.ShareActivity;
import com.privetix.jallevo.presentation.activity.ShareViewActivity;
import com.privetix.jallevo.presentation.activity.EditMessageActivity;
import com.privetix.jallevo.presentation.activity.PhoneBindingActivity;
import com.privetix.jallevo.presentation.activity.PublishManagerActivity;
import com.privetix.jallevo.presentation.activity.EditStoryV3Activity;
import com.privetix.jallevo.presentation.activity.WebViewActivity;
import com.privetix.jallevo.presentation.activity.DashboardActivity;
import com.privetix.jallevo.presentation.activity.DashboardActivityV2;
import com.privetix.jallevo.presentation.activity.RootActivity;
import com.privetix.jallevo.presentation.activity.ExportStoryActivity;

import app.di.module.ActivityModule;
import app.di.scope.ActivityScope;
import app.dialog.api.ViewDialogBuilder;
import dagger.Component;

/**
 * Graph of one InjectingActivity: the addon bindings, the activity and its alert builder.
 */
@ActivityScope
@Component(dependencies = JallevoAddonComponent.class, modules = ActivityModule.class)
public interface ActivityBaseComponent {

    Activity activity();

    ViewDialogBuilder alertBuilder();

    void inject(DashboardActivityV3 activity);

    void inject(ShareActivity activity);

    void inject(ShareViewActivity activity);

    void inject(PhoneBindingActivity activity);

    void inject(EditMessageActivity activity);

    void inject(PublishManagerActivity activity);

    void inject(EditStoryV3Activity activity);

    void inject(WebViewActivity activity);

    void inject(DashboardActivity activity);

    void inject(DashboardActivityV2 activity);

    void inject(RootActivity activity);

    void inject(ExportStoryActivity activity);
}
