package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.base.PaiBaseActivity;
import com.privetix.jallevo.presentation.component.PaiShareView;
import com.privetix.protocol.jallevo.data.ShareData;

/**
 * Shares what the host asked for (extra "data", a ShareData): its title and text, and the share
 * panel (PaiShareView) whose platforms share it.
 */
public class PaiShareActivity extends PaiBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ShareData data = getIntent().getParcelableExtra("data");
        if (data == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_pai_share);
        ((TextView) findViewById(R.id.tv_share_title)).setText(data.title);
        ((TextView) findViewById(R.id.tv_share_content)).setText(data.content);
        findViewById(R.id.btn_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((PaiShareView) findViewById(R.id.pai_share_view)).setShareWork(this, data);
    }
}
