package app.core.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.core.base.widget.popup.listener.OnHidenListener;

/**
 * A popup that shows a given view (a progress indicator, a settings panel, a list) over the
 * activity, built with {@link Builder}. It can be hidden by code, and, when the builder says so,
 * by the back key or a tap outside it.
 */
public class LoadingDialog {
    private final Dialog dialog;
    private final Activity activity;

    private LoadingDialog(Activity activity, Builder builder) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(builder.view);
        dialog.setCancelable(builder.hidenByKeyBack);
        dialog.setCanceledOnTouchOutside(builder.hidenBySpace);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = builder.width;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        final OnHidenListener listener = builder.onHidenListener;
        if (listener != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.onHiden();
                }
            });
        }
    }

    public LoadingDialog show() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
        return this;
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean hidenByKeyBack;
        private boolean hidenBySpace;
        private OnHidenListener onHidenListener;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** Width of the popup: pixels, or MATCH_PARENT / WRAP_CONTENT. */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHidenByKeyBack(boolean hidenByKeyBack) {
            this.hidenByKeyBack = hidenByKeyBack;
            return this;
        }

        public Builder setHidenBySpace(boolean hidenBySpace) {
            this.hidenBySpace = hidenBySpace;
            return this;
        }

        public Builder setOnHidenListener(OnHidenListener onHidenListener) {
            this.onHidenListener = onHidenListener;
            return this;
        }

        public LoadingDialog build(Activity activity) {
            return new LoadingDialog(activity, this);
        }
    }
}
