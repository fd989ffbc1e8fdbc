/*
 * Dialog that reads a whole number of seconds from an EditText and keeps it between 1 and 60 as
 * the user types. init sets the message from R.string.edit_dialog_message. setView attaches the
 * input watcher once the views exist. dismiss clears the input so the next show starts empty.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.StyleRes
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.jallevo.androidapp.R

open class SetPhotoSecDialog(context: Context, themeId: Int = 0, override val layoutResId: Int = R.layout.layout_dialog_set_photo_sec)
    : BaseDialog(context, themeId) {

    init {
        setMessage(R.string.edit_dialog_message)
    }

    override fun dismiss() {
        super.dismiss()
        findViewById<EditText>(R.id.et_content).setText("")
    }

    /**
     * An empty field yields the hint text, so the hint serves as the default value.
     */
    fun getEditTextContent(): String =
        if (findViewById<EditText>(R.id.et_content).text.toString().isEmpty())
            findViewById<EditText>(R.id.et_content).hint.toString()
        else
            findViewById<EditText>(R.id.et_content).text.toString()

    override fun setView() {
        findViewById<EditText>(R.id.et_content)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                try {
                    if (charSequence != null && charSequence.isNotEmpty()) {
                        // 限制输入范围为1到60
                        val num = Integer.parseInt(charSequence.toString())
                        if (num <= 0) {
                            findViewById<EditText>(R.id.et_content).setText("1")
                        } else if (num > 60) {
                            findViewById<EditText>(R.id.et_content).setText("60")
                        }
                        // Moves the cursor to the end after any replacement so typing continues
                        // after the digits.
                        findViewById<EditText>(R.id.et_content).setSelection(findViewById<EditText>(R.id.et_content).length())
                    }
                } catch (e: NumberFormatException) {
                    // Input that parseInt rejects, such as a lone minus sign or a number beyond
                    // the Int range, clears the field.
                    findViewById<EditText>(R.id.et_content).setText("")
                }

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    class SetPhotoSecDialogBuilder(context: Context, @StyleRes themeResId: Int = 0) :
        BaseDialogBuilder<SetPhotoSecDialog>(context, themeResId) {

        override fun build(): SetPhotoSecDialog {
            val dialog = SetPhotoSecDialog(context, themeResId)
            dialog.setTitle(titleText)
            dialog.setPositiveButton(positiveText, positiveListener)
            dialog.setNegativeButton(negativeText, negativeListener)
            return dialog
        }

    }

}
