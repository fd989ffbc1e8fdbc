package com.privetix.jallevo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.helper.common.OverlayPermissionUtils;
import com.privetix.jallevo.presentation.activity.DashboardActivityV3;

/**
 * Asks for the overlay ("draw over other apps") permission the recorder bar needs. The positive
 * button opens the system screen for it. The negative button: in "check" mode (record through
 * the notification bar instead) it goes on with the record flow of the dashboard that opened the
 * dialog; in "apply" mode it only closes the dialog.
 * Text is set after {@link #show()}, as the callers do.
 */
public class CheckDialog extends Dialog {
    private final Context context;
    private final String type;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;

    public CheckDialog(Context context, int themeResId, String type) {
        super(context, themeResId);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check);
        messageView = (TextView) findViewById(R.id.check_message);
        positiveButton = (Button) findViewById(R.id.check_positive);
        negativeButton = (Button) findViewById(R.id.check_negative);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                OverlayPermissionUtils.manageDrawOverlays(context);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if ("check".equals(type) && context instanceof DashboardActivityV3) {
                    ((DashboardActivityV3) context).onStartRecord();
                }
            }
        });
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setPositiveButton(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeButton(String text) {
        negativeButton.setText(text);
    }
}
