package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;

import com.privetix.jallevo.presentation.activity.base.PaiBaseActivity;
import com.privetix.recorder.PaiApplication;

/**
 * Base of the store, payment and result screens: each stays in the application's list while it
 * lives, so that PaiApplication.removeAllPayActivityAndRefreshStatus() closes them all after a
 * paid order.
 */
public class PrivetixPayBaseActivity extends PaiBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaiApplication.getApplication().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        PaiApplication.getApplication().removeActivity(this);
        super.onDestroy();
    }
}
