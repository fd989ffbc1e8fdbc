/*
 * A BaseDialog on the permission-tip layout, created only through its Builder because the
 * constructor is private. The Builder defaults to the dialog style. It copies title, message and
 * only the positive button, so negative text or a negative listener set on the builder is not
 * applied.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.StyleRes
import app.module.res.R2

class PermissionTipDialog private constructor(
    context: Context,
    @StyleRes themeResId: Int,
    override val layoutResId: Int = R2.layouts.layout_dialog_permission_tip
) : BaseDialog(context, themeResId) {
    class Builder(context: Context, @StyleRes themeResId: Int = R2.styles.dialog) :
        BaseDialog.BaseDialogBuilder<PermissionTipDialog>(context, themeResId) {

        override fun build(): PermissionTipDialog {
            val permissionTipDialog = PermissionTipDialog(context, themeResId)
            permissionTipDialog.setTitle(titleText)
            permissionTipDialog.setMessage(messageText)
            permissionTipDialog.setPositiveButton(positiveText, positiveListener)
            return permissionTipDialog
        }
    }
}
