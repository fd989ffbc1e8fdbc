package app.core.base.service.dialog.callback;

import android.app.Dialog;

/**
 * What a dialog shows (title, message, button labels, how it may be dismissed), and, once shown,
 * the dialog itself.
 */
public class DialogContent {
    private final CharSequence title;
    private final CharSequence message;
    private final String[] buttons;
    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;
    private Dialog dialog;

    /**
     * @param buttons the yes label first, then the no label; a single label gives a dialog with
     *                only the yes button
     */
    public DialogContent(CharSequence title, CharSequence message, String[] buttons,
                         boolean cancelable, boolean canceledOnTouchOutside) {
        this.title = title;
        this.message = message;
        this.buttons = buttons;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getMessage() {
        return message;
    }

    public String[] getButtons() {
        return buttons;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
