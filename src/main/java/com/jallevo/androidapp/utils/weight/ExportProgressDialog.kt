/*
 * A BaseDialog showing a circular progress bar from its own layout, with setProgress forwarding
 * values to that bar. setView looks the bar up. Until then progressBar is null and setProgress
 * does nothing. The Builder keeps the default layout and copies title, message and both buttons.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.StyleRes
import app.module.res.R2
import com.dinuscxj.progressbar.CircleProgressBar

class ExportProgressDialog(
    context: Context,
    @StyleRes themeResId: Int = 0,
    override val layoutResId: Int = R2.layouts.layout_dialog_progress
) : BaseDialog(context, themeResId) {
    private var progressBar: CircleProgressBar? = null

    fun setProgress(progress: Int) {
        progressBar?.setProgress(progress)
    }

    override fun setView() {
        progressBar = findViewById<CircleProgressBar>(R2.ids.pb_export)
    }

    class Builder(context: Context, themeResId: Int = 0) :
        BaseDialog.BaseDialogBuilder<ExportProgressDialog>(context, themeResId) {

        override fun build(): ExportProgressDialog {
            val progressDialog = ExportProgressDialog(context, themeResId)
            progressDialog.setTitle(titleText)
            progressDialog.setMessage(messageText)
            progressDialog.setPositiveButton(positiveText, positiveListener)
            progressDialog.setNegativeButton(negativeText, negativeListener)
            return progressDialog
        }
    }
}
