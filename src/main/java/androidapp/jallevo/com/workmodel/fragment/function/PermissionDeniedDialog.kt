/*
 * Callback for a refused permission request that shows a title-less dialog with the
 * recording-audio tip. Its negative button reuses DismissDialogAction, and its positive button
 * leaves for the permission settings screen. The dialog is built and shown on every invoke.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.support.v4.app.FragmentActivity
import androidapp.jallevo.com.workmodel.R
import com.jallevo.androidapp.utils.utils.PermissionUtils
import com.jallevo.androidapp.utils.weight.NoTitleDialog

class PermissionDeniedDialog(private val context: FragmentActivity) : (List<String>) -> Unit {
    override fun invoke(permissions: List<String>) {
        val noTitleDialogBuilder = NoTitleDialog.NoTitleDialogBuilder(context)
        noTitleDialogBuilder
                .setMessage(R.string.recording_audio_tips)
                .setNegativeButton("取消", DismissDialogAction)
                .setPositiveButton("去设置") { dialog, _ ->
                    PermissionUtils.openPermissionUI(context)
                    dialog.dismiss()
                }
        val builder = noTitleDialogBuilder.build()
        builder.show()
    }
}
