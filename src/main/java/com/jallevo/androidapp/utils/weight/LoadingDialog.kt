/*
 * Wraps a Dialog in the dialog style around the inflated progress view, with outside-touch cancel
 * off by default. The methods that act on mDialog check the public field for null and skip the
 * call when it is null. getDialog instead throws in that case through !!.
 */
package com.jallevo.androidapp.utils.weight

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.module.res.R2

class LoadingDialog(context: Context) {
    var mDialog: Dialog?

    init {
        val mView = LayoutInflater.from(context).inflate(R2.layouts.view_progress, null)
        mDialog = Dialog(context, R2.styles.dialog)
        if (mDialog != null) {
            mDialog!!.setContentView(mView)
        }
        if (mDialog != null) {
            mDialog!!.setCanceledOnTouchOutside(false)
        }
    }

    fun getDialog(): Dialog {
        return mDialog!!
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        if (mDialog != null) {
            mDialog!!.setCanceledOnTouchOutside(cancel)
        }
    }

    fun show() {
        if (mDialog != null) {
            mDialog!!.show()
        }
    }

    fun dismiss() {
        if (mDialog != null && mDialog!!.isShowing) {
            if (mDialog != null) {
                mDialog!!.dismiss()
            }
        }
    }
}
