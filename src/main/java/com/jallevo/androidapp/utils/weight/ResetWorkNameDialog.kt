/*
 * Dialog with an EditText for a project name; its initial content is kept in fields and applied as
 * hint or text once the views exist. init presets the message to Project Name. The builder copies
 * only the title and buttons, so that preset message stays.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.StyleRes
import android.widget.EditText
import com.jallevo.androidapp.R

class ResetWorkNameDialog(context: Context, themeId: Int, override val layoutResId: Int = R.layout.layout_dialog_reset_work_name)
    : BaseDialog(context, themeId) {


    private var hintText: CharSequence = ""
    private var contentIsHint: Boolean = true

    init {
        setMessage("Project Name")
    }

    /**
     * Returns the typed text, or an empty string when nothing is typed; the hint is never
     * returned.
     */
    val editTextContent: String
        get() = if (findViewById<EditText>(R.id.et_content).text.toString().isEmpty())
            ""
        else
            findViewById<EditText>(R.id.et_content).text.toString()

    /**
     * 如果内容是hint则放置到EditText的hint中，反之则放到text中
     */
    fun setText(content: CharSequence, isHint: Boolean = false) {
        // Before creation the lookups return null and only hintText is kept. setView then sets it
        // as the hint or the text, according to isHint.
        this.hintText = content
        this.contentIsHint = isHint
        if (isHint) {
            findViewById<EditText>(R.id.et_content)?.hint = hintText
        } else {
            findViewById<EditText>(R.id.et_content)?.setText(hintText)
        }
    }

    override fun setView() {
        super.setView()
        // contentIsHint starts true, so if setText was never called the field gets an empty hint.
        if (contentIsHint) {
            findViewById<EditText>(R.id.et_content).hint = hintText
        } else {
            findViewById<EditText>(R.id.et_content).setText(hintText)
        }
    }

    class ResetWorkNameDialogBuilder constructor(context: Context, @StyleRes themeResId: Int = 0) :
        BaseDialogBuilder<ResetWorkNameDialog>(context, themeResId) {

        override fun build(): ResetWorkNameDialog {
            // The builder's default themeResId of 0 makes BaseDialog use its common style.
            val dialog = ResetWorkNameDialog(context, themeResId)
            dialog.setTitle(titleText)
            dialog.setPositiveButton(positiveText, positiveListener)
            dialog.setNegativeButton(negativeText, negativeListener)
            return dialog
        }

    }

}
