/*
 * Upgrade prompt dialog on its own layout. Its builder copies only the two buttons, so title and
 * message stay empty strings unless set on the dialog directly.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.StyleRes
import com.jallevo.androidapp.R

/**
 * description：升级pro版本弹窗
 */
class UpgradeProDialog(context: Context,@StyleRes themeResId: Int = 0,override val layoutResId: Int = R.layout.layout_dialog_upgrade_pro)
    :BaseDialog(context , themeResId){

    class UpgradeProDialogBuilder(context: Context,@StyleRes themeResId: Int = 0):BaseDialogBuilder<UpgradeProDialog>(context,themeResId){
        override fun build(): UpgradeProDialog {
            val dialog = UpgradeProDialog(context, themeResId)
            dialog.setPositiveButton(positiveText, positiveListener)
            dialog.setNegativeButton(negativeText, negativeListener)
            return dialog
        }

    }

}
