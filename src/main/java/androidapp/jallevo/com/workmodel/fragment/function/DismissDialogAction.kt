/*
 * Reusable button callback that only dismisses the dialog it is handed and ignores the view.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.app.Dialog
import android.view.View

object DismissDialogAction : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
