package com.privetix.jallevo.presentation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.privetix.jallevo.R;

/**
 * First-run guide to screen recording, shown once in place of the first recording; its button
 * closes it and the user starts recording from the dashboard.
 */
public class GuidelineActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guideline);
        findViewById(R.id.btn_guideline_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
