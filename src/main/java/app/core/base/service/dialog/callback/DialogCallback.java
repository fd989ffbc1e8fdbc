package app.core.base.service.dialog.callback;

/**
 * Answers to a dialog's buttons. {@link #onYes} and {@link #onNo} return whether the dialog
 * closes (true by default); {@link #onCancel} runs when it is dismissed by the back key or a tap
 * outside.
 */
public class DialogCallback {
    public boolean onYes(DialogContent dialogContent) {
        return true;
    }

    public boolean onNo(DialogContent dialogContent) {
        return true;
    }

    public void onCancel(DialogContent dialogContent) {
    }
}
