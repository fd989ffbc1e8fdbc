/*
 * Shows a dialog with the user layout; window size and behaviour come from BaseDialog, since
 * setView is not overridden here.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.NonNull
import android.support.annotation.StyleRes
import com.jallevo.androidapp.utils.R

class UserDialog(
        @NonNull context: Context,
        @StyleRes themeResId: Int = 0,
        override val layoutResId: Int = R.layout.layout_user_dialog,
        val showBack: Boolean = false
): BaseDialog(context, themeResId) {


    class Builder(
            context: Context,
            @StyleRes themeResId: Int = 0,
            val showBack: Boolean = false
    ) : BaseDialog.BaseDialogBuilder<UserDialog>(context, themeResId) {
        override fun build(): UserDialog {
            // Passing showBack by name keeps layoutResId at its default layout; the title, the
            // message and both buttons' texts and listeners are then copied from the builder.
            return UserDialog(context, themeResId, showBack = showBack).apply {
                setTitle(titleText)
                setMessage(messageText)
                setPositiveButton(positiveText, positiveListener)
                setNegativeButton(negativeText, negativeListener)

            }
        }

    }
}
