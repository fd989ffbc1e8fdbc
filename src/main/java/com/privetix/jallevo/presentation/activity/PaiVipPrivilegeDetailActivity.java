package com.privetix.jallevo.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.base.PaiBaseActivity;

/**
 * What VIP members get (opened by the host's VIP code 2 and by the 10-minute recording notice);
 * its button goes on to the VIP store.
 */
public class PaiVipPrivilegeDetailActivity extends PaiBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_privilege_detail);
        findViewById(R.id.btn_vip_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_open_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaiVipPrivilegeDetailActivity.this, PaiPrePayActivityV3.class));
                finish();
            }
        });
    }
}
