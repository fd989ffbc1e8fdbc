/*
 * Dialog with the no-title layout and R.style.dialog by default; its builder copies title, message
 * and both buttons into a new instance.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.StyleRes
import com.jallevo.androidapp.R

/**
 * description：无title的dialog
 */
open class NoTitleDialog(context: Context, @StyleRes themeResId: Int = R.style.dialog, override val layoutResId: Int = R.layout.layout_dialog_without_title)
    : BaseDialog(context, themeResId) {



     class NoTitleDialogBuilder(context: Context, @StyleRes themeResId: Int = R.style.dialog)
        : BaseDialogBuilder<NoTitleDialog>(context, themeResId) {

        override fun build(): NoTitleDialog {
            // Only the builder's theme is passed, so the layout is always the default
            // without-title layout.
            val dialog = NoTitleDialog(context, themeResId)
            dialog.setTitle(titleText)
            dialog.setMessage(messageText)
            dialog.setPositiveButton(positiveText, positiveListener)
            dialog.setNegativeButton(negativeText, negativeListener)
            return dialog
        }

    }

}
