/*
 * A BaseDialog on the purview layout. The constructor defaults to the dialog style, but the
 * Builder's theme defaults to 0 and is always passed on, so built instances use theme 0 unless one
 * is given. build copies title, message and only the negative button.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.NonNull
import android.support.annotation.StyleRes
import app.module.res.R2

class PurviewDialog(
    @NonNull context: Context,
    @StyleRes themeResId: Int = R2.styles.dialog,
    override val layoutResId: Int = R2.layouts.layout_dialog_purview
) : BaseDialog(context, themeResId) {

    class Builder(context: Context, @StyleRes themeResId: Int = 0) :
        BaseDialog.BaseDialogBuilder<PurviewDialog>(context, themeResId) {

        override fun build(): PurviewDialog {
            val purviewDialog = PurviewDialog(context, themeResId)
            purviewDialog.setTitle(titleText)
            purviewDialog.setMessage(messageText)
            purviewDialog.setNegativeButton(negativeText, negativeListener)
            return purviewDialog
        }
    }
}
