/*
 * Wraps a Dialog in the dialog style around the inflated import-progress view. Outside touches do
 * not cancel it unless setCanceledOnTouchOutside changes that. Every method dereferences the
 * public mDialog with !!, so after null is assigned to it, any later call throws.
 */
package com.jallevo.androidapp.utils.weight

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.module.res.R2

class ImportProgressDialog(context: Context) {
    var mDialog: Dialog?

    init {
        val mView = LayoutInflater.from(context).inflate(R2.layouts.view_import_progress, null)
        mDialog = Dialog(context, R2.styles.dialog)
        mDialog!!.setContentView(mView)
        mDialog!!.setCanceledOnTouchOutside(false)
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        mDialog!!.setCanceledOnTouchOutside(cancel)
    }

    fun show() {
        mDialog!!.show()
    }

    fun dismiss() {
        // Checking isShowing first lets repeated dismiss calls do nothing.
        if (mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    fun getDialog(): Dialog {
        return mDialog!!
    }

}
