/*
 * An open BaseDialog on the login layout whose message is the login-first string resource, set at
 * construction.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.StyleRes
import app.module.res.R2

open class LoginDialog(
    context: Context,
    themeId: Int = 0,
    override val layoutResId: Int = R2.layouts.layout_dialog_login
) : BaseDialog(context, themeId) {

    init {
        // Because the message is set here, the Builder copies only the title and buttons, and any
        // messageText on the builder is not applied.
        setMessage(R2.strings.login_first)
    }

    class Builder(context: Context, @StyleRes themeResId: Int = 0) :
        BaseDialog.BaseDialogBuilder<LoginDialog>(context, themeResId) {

        override fun build(): LoginDialog {
            val customDialog = LoginDialog(context, themeResId)
            customDialog.setTitle(titleText)
            customDialog.setPositiveButton(positiveText, positiveListener)
            customDialog.setNegativeButton(negativeText, negativeListener)
            return customDialog
        }
    }
}
