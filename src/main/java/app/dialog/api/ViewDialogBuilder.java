package app.dialog.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.core.base.service.dialog.callback.DialogCallback;
import app.core.base.service.dialog.callback.DialogContent;

/**
 * The screen's alert builder: shows a {@link DialogContent} as an alert dialog over its activity
 * and reports the buttons to a {@link DialogCallback}. Screens get one injected and hand it to
 * {@code DialogUtils}.
 */
public class ViewDialogBuilder {
    private final Activity activity;

    public ViewDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Shows the dialog; nothing when the activity is finishing. Returns the dialog or null. */
    public AlertDialog show(final DialogContent content, final DialogCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (content.getTitle() != null) {
            builder.setTitle(content.getTitle());
        }
        builder.setMessage(content.getMessage());
        String[] buttons = content.getButtons();
        builder.setPositiveButton(buttons[0], null);
        if (buttons.length > 1) {
            builder.setNegativeButton(buttons[1], null);
        }
        builder.setCancelable(content.isCancelable());
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(content.isCanceledOnTouchOutside());
        content.setDialog(dialog);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (callback != null) {
                    callback.onCancel(content);
                }
            }
        });
        dialog.show();
        // Set after show(): the button closes the dialog only when the callback says so.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null || callback.onYes(content)) {
                    dialog.dismiss();
                }
            }
        });
        if (buttons.length > 1) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback == null || callback.onNo(content)) {
                        dialog.dismiss();
                    }
                }
            });
        }
        return dialog;
    }
}
