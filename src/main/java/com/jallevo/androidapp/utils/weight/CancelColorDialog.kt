/*
 * A NoTitleDialog variant whose cancel label is recolored with the dialog OK color once the base
 * views are set up. Instances come only from the nested Builder, because the constructor is
 * private. build copies the builder's title, message and both buttons into a new dialog.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.StyleRes
import android.widget.TextView
import app.module.res.R2

class CancelColorDialog private constructor(context: Context, themeResId: Int) :
    NoTitleDialog(context, themeResId) {

    override fun initViews() {
        // The base initViews runs first so that the cancel view exists before it is recolored; if
        // the lookup finds nothing, the safe call skips the recolor.
        super.initViews()
        val tvCancel = findViewById<TextView>(R2.ids.dialog_tv_cancel)
        tvCancel?.apply {
            setTextColor(this@CancelColorDialog.context.resources.getColor(R2.colors.dialog_ok_color))
        }
    }

    class Builder(context: Context, @StyleRes themeResId: Int = R2.styles.dialog) :
        BaseDialog.BaseDialogBuilder<CancelColorDialog>(context, themeResId) {

        override fun build(): CancelColorDialog {
            val customDialog = CancelColorDialog(context, themeResId)
            customDialog.setTitle(titleText)
            customDialog.setMessage(messageText)
            customDialog.setPositiveButton(positiveText, positiveListener)
            customDialog.setNegativeButton(negativeText, negativeListener)
            return customDialog
        }
    }
}
