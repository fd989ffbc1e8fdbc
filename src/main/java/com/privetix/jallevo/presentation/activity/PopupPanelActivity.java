package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallevo.androidapp.utils.utils.PermissionUtils;
import com.privetix.jallevo.R;

/**
 * A small panel that tells the user where to switch on the floating-window permission (the
 * recorder bar needs it) on the ROM named by the extra "operation_system": "xiaomi_miui_v7",
 * "xiaomi_miui_" (the other MIUI versions), "huawei_emui" or "chuizi_smartisan". On the other
 * MIUI versions it also offers MIUI's own permission editor. With any other value there is no
 * guide and the panel closes.
 */
public class PopupPanelActivity extends InjectingActivity {

    private TextView guideText;
    private View openButton;
    private View closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_panel);
    }

    @Override
    public void onInjectView(View view) {
        guideText = (TextView) view.findViewById(R.id.tv_popup_guide);
        openButton = view.findViewById(R.id.btn_popup_open);
        closeButton = view.findViewById(R.id.btn_popup_close);
    }

    @Override
    public void afterInjectView(View view) {
        String system = getIntent().getStringExtra("operation_system");
        String appName = getString(R.string.app_name);
        int guide;
        if ("xiaomi_miui_v7".equals(system) || "xiaomi_miui_".equals(system)) {
            guide = R.string.enable_float_miui;
        } else if ("huawei_emui".equals(system)) {
            guide = R.string.enable_float_emui;
        } else if ("chuizi_smartisan".equals(system)) {
            guide = R.string.enable_float_smartisan;
        } else {
            finish();
            return;
        }
        guideText.setText(getString(guide, appName));

        if ("xiaomi_miui_".equals(system)) {
            openButton.setVisibility(View.VISIBLE);
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.openMiuiPermissionActivity(PopupPanelActivity.this);
                    finish();
                }
            });
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
