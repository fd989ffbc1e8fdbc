package com.privetix.jallevo.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.R;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.injection.component.ActivityBaseComponent;
import com.privetix.jallevo.injection.component.DaggerActivityBaseComponent;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.jallevo.presentation.titlebar.TitleBar;
import com.privetix.recorder.PaiApplication;

import app.core.base.bus.CommandBus;
import app.di.module.ActivityModule;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Inject;

/**
 * Base of the screens built on the activity graph. In onCreate it builds the graph and calls
 * onInject (the screen injects itself there) and afterInject; when the screen sets its content
 * view, onInjectView and afterInjectView run on it; once created, onViewReady and onActivityReady.
 * While alive the screen is in PaiApplication's activity list.
 */
public class InjectingActivity extends AppCompatActivity {

    /**
     * The activity graph; activityComponent and injector are the same object.
     */
    protected ActivityBaseComponent activityComponent;
    protected ActivityBaseComponent injector;

    @Inject
    public ViewDialogBuilder alertBuilder;

    protected AppData appData;
    /** The user's settings (the same AppData as appData). */
    protected AppData settingConfig;
    protected AppData appConfig;
    protected Context context;
    /** This screen, as the activity its screens are started from. */
    protected Activity activityContext;
    protected Context packageContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activityContext = this;
        if (!isStatusBarEnabled()) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (!isNavigationBarEnabled()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        packageContext = PaiApplication.getPackageContext();
        appData = AppData.getInstance();
        settingConfig = appData;
        appConfig = appData;
        PaiApplication.getApplication().addActivity(this);
        if (shouldInject()) {
            activityComponent = DaggerActivityBaseComponent.builder()
                    .jallevoAddonComponent(JallevoAppManager.getInstance().getJallevoAddonComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
            injector = activityComponent;
            onInject(activityComponent);
            afterInject();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectContentView();
    }

    private void injectContentView() {
        if (shouldInjectView()) {
            View rootView = findViewById(android.R.id.content);
            onInjectView(rootView);
            afterInjectView(rootView);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onViewReady();
        onActivityReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkDeveloperOptions();
    }

    @Override
    protected void onDestroy() {
        PaiApplication.getApplication().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The screen injects its own fields here, through activityComponent/injector.
     */
    public void onInject(Object component) {
    }

    public void afterInject() {
    }

    /**
     * The content view is set; the screen looks up its views here.
     */
    public void onInjectView(View rootView) {
    }

    public void afterInjectView(View rootView) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResult2(requestCode, resultCode, data);
    }

    /**
     * The screen's result hook; onActivityResult hands every result on to it.
     */
    protected void onActivityResult2(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Counts a statistics event under the given id.
     */
    protected void postStatistics(String eventId) {
        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", eventId));
    }

    protected void onViewReady() {
    }

    protected void onActivityReady() {
    }

    protected boolean shouldInject() {
        return true;
    }

    protected boolean shouldInjectView() {
        return true;
    }

    /**
     * Back while a recording runs: the app goes to the background and the recording goes on.
     */
    protected void onBackPressedWhileRecording() {
        moveTaskToBack(true);
    }

    /**
     * The home screen of the app.
     */
    protected boolean isMainActivity() {
        return false;
    }

    /**
     * A screen at the root of its task.
     */
    protected boolean isRootActivity() {
        return false;
    }

    /**
     * The title bar of the screen's layout (the view with id titleBar), or null when it has none.
     */
    public TitleBar getTitleBar() {
        return (TitleBar) findViewById(R.id.titleBar);
    }

    /**
     * The context that owns this app's resources.
     */
    public Context getPackageContext() {
        return packageContext;
    }

    /**
     * The activity that hosts this screen's views and starts its activities.
     */
    public Activity getContainerActivity() {
        return this;
    }

    /**
     * Runs on each resume; a screen warns here when a developer option gets in its way.
     */
    protected void checkDeveloperOptions() {
    }

    /**
     * Whether the screen keeps the status bar; without it the screen is full screen.
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Whether the screen keeps the navigation bar.
     */
    protected boolean isNavigationBarEnabled() {
        return true;
    }

    /**
     * The root view of the screen's layout.
     */
    public View getRootContainer() {
        return ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Called by a screen just before it finishes; nothing to do by default.
     */
    protected void beforeFinish() {
    }
}
