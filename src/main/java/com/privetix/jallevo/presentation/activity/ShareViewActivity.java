package com.privetix.jallevo.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privetix.jallevo.R;
import com.privetix.jallevo.domain.AppData;

import javax.inject.Inject;

public class ShareViewActivity extends InjectingActivity {

    @Inject AppData shareSettings;

    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);
        shareSettings.setShareVersion(shareSettings.getVersion());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Translucent);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_view);
    }

    @Override
    public void onInject(Object component) {
        activityComponent.inject(this);
        super.onInject(component);
    }

    @Override
    public void onInjectView(View view) {
        view.findViewById(R.id.sureBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClicked();
            }
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNoShareClicked();
            }
        });
        super.onInjectView(view);
    }

    void onNoShareClicked() {
        postStatistics("click_no_share_pop_panel_count");
        finish();
    }


    void onShareClicked() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        postStatistics("click_share_pop_panel_count");
        finish();
    }
}
