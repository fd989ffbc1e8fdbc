package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.base.PaiBaseActivity;
import com.privetix.protocol.jallevo.data.ShareData;

import app.core.base.util.ToastUtil;

/**
 * Shares what the host asked for (extra "data", a ShareData) on the platform it names. No share SDK
 * (WeChat, QQ, Sina) is in this build, so sharing reports failure, as ShareView does for a failed
 * share.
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
        findViewById(R.id.btn_share_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.error(PaiShareActivity.this, "分享失败");
                finish();
            }
        });
    }
}
