/*
 * Shows a dialog with the warn layout at 80% of the screen width that closes on an outside tap.
 * Builder holds the title, the message and a callback taking the dialog, then build passes them to
 * a new dialog.
 */
package com.jallevo.androidapp.utils.weight

import android.app.Dialog
import android.content.Context
import android.support.annotation.NonNull
import android.support.annotation.StyleRes
import com.jallevo.androidapp.utils.R
import com.jallevo.androidapp.utils.utils.ScreenUtil

class WarnDialog(
    @NonNull context: Context,
    @StyleRes themeResId: Int = 0,
    override val layoutResId: Int = R.layout.layout_warn_dialog,
    val showBack: Boolean = false
) : BaseDialog(context, themeResId) {

    private var msgBack: ((Dialog) -> Unit)? = null

    /**
     * Returns this so the setter can be chained after construction.
     */
    fun setMsgBack(msgBack: ((Dialog) -> Unit)?): WarnDialog {
        this.msgBack = msgBack
        return this
    }

    override fun setView() {
        super.setView()
        val dialogWindow = window
        val layoutParams = window!!.attributes
        // Dialog takes 80% of the screen width
        layoutParams.width = (ScreenUtil.getSystemWidth(context) * 0.8).toInt()
        // Writing the params back to the window applies the width, e.g. 720 px wide screen gives
        // 576.
        dialogWindow.attributes = layoutParams
        setCanceledOnTouchOutside(true)
    }

    class Builder(
        context: Context,
        @StyleRes themeResId: Int = 0,
        val showBack: Boolean = false
    ) : BaseDialog.BaseDialogBuilder<WarnDialog>(context, themeResId) {
        private var msgBack: ((Dialog) -> Unit)? = null

        fun setMsgBack(msgBack: ((Dialog) -> Unit)?): Builder {
            this.msgBack = msgBack
            return this
        }

        override fun build(): WarnDialog {
            // Passing showBack by name leaves layoutResId at the warn layout.
            return WarnDialog(context, themeResId, showBack = showBack).apply {
                setTitle(titleText)
                setMessage(messageText)
                // this@Builder picks the builder's callback, not the dialog's field of the same
                // name.
                setMsgBack(this@Builder.msgBack)
            }
        }
    }
}
