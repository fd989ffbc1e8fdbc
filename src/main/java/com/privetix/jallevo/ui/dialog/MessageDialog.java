package com.privetix.jallevo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privetix.jallevo.R;

/**
 * A tip dialog: title, message, and a positive and a negative button that both close it. The
 * texts can be set before or after show().
 */
public class MessageDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView negativeButton;
    private final TextView positiveButton;

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_message);
        titleView = (TextView) findViewById(R.id.tv_message_dialog_title);
        messageView = (TextView) findViewById(R.id.tv_message_dialog_message);
        negativeButton = (TextView) findViewById(R.id.tv_message_dialog_negative);
        positiveButton = (TextView) findViewById(R.id.tv_message_dialog_positive);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        negativeButton.setOnClickListener(close);
        positiveButton.setOnClickListener(close);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setNegativeVisibility(int visibility) {
        negativeButton.setVisibility(visibility);
    }

    public void setPositiveButton(String text) {
        positiveButton.setText(text);
    }
}
