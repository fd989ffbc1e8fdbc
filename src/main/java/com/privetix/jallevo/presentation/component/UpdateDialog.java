package com.privetix.jallevo.presentation.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.update.entity.UpdateResponseInfo;

/**
 * Prompt for a new version: its name and release notes, an update button and, unless the update
 * is forced, a cancel button. Back and outside taps count as cancel, except on a forced update.
 */
public class UpdateDialog {
    private final Context context;
    private final UpdateResponseInfo updateInfo;
    private final UpdateDialogListener listener;
    private Dialog dialog;

    public UpdateDialog(Context context, UpdateResponseInfo updateInfo, UpdateDialogListener listener) {
        this.context = context;
        this.updateInfo = updateInfo;
        this.listener = listener;
    }

    public UpdateDialog build(Activity activity) {
        boolean forced = updateInfo.getForce() == 1;
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_update);
        dialog.setCancelable(!forced);
        dialog.setCanceledOnTouchOutside(!forced);
        dialog.setOnCancelListener(d -> listener.cancel());

        TextView title = dialog.findViewById(R.id.tv_update_title);
        title.setText(context.getString(R.string.update_dialog_title, updateInfo.getVersionName()));
        TextView content = dialog.findViewById(R.id.tv_update_content);
        content.setText(updateInfo.getHtml() == null ? "" : Html.fromHtml(updateInfo.getHtml()));

        TextView cancel = dialog.findViewById(R.id.tv_update_cancel);
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.cancel();
        });
        dialog.findViewById(R.id.tv_update_ok).setOnClickListener(v -> {
            dialog.dismiss();
            listener.update();
        });
        return this;
    }

    public UpdateDialog show() {
        dialog.show();
        return this;
    }

    public interface UpdateDialogListener {
        void cancel();

        void update();
    }
}
