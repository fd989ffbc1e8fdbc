/*
 * Wraps a plain Dialog showing the translucent layout with the dialog style; it is built in init,
 * so show and dismiss can run straight away.
 */
package com.jallevo.androidapp.utils.weight

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.jallevo.androidapp.utils.R

class TranslucentDialog(context: Context) {

    var mDialog: Dialog? = null

    init {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_translucent_dialog, null)
        mDialog = Dialog(context, R.style.dialog)
        mDialog!!.setContentView(dialogView)
    }

    fun dismiss() {
        // dismiss does nothing when the dialog is not showing.
        if (mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    fun show() {
        mDialog!!.show()
    }
}
