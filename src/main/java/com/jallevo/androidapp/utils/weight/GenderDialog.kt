/*
 * Dialog with a female/male radio pair. Its initial choice comes from the stored "gender" value
 * read through ServiceHandler. The gender getter reads the current choice back as "male" or
 * "female". The Builder sets only the two buttons and leaves title and message unset.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.annotation.StyleRes
import android.view.View
import android.widget.RadioButton
import app.module.res.R2
import com.jallevo.androidapp.utils.utils.ServiceHandler

class GenderDialog(
    context: Context,
    themeResId: Int = 0,
    override val layoutResId: Int = R2.layouts.layout_gender_dialog
) : BaseDialog(context, themeResId) {

    var us: ServiceHandler = ServiceHandler(context)

    override fun setView() {
        super.setView()
        // A stored 0, which is also the default when nothing is stored, checks female; any other
        // value checks male. The cast throws if get returns a non-Int.
        val gender = us.get("gender", 0) as Int
        if (gender == 0) {
            (this.findViewById<View>(R2.ids.gender_female) as RadioButton).isChecked = true
        } else {
            (this.findViewById<View>(R2.ids.gender_male) as RadioButton).isChecked = true
        }
    }

    val gender: String
        get() {
            // Anything other than a checked male button reads as "female".
            val male = this.findViewById<View>(R2.ids.gender_male) as RadioButton
            return if (male.isChecked) "male" else "female"
        }

    class Builder(context: Context, @StyleRes themeResId: Int = 0) :
        BaseDialog.BaseDialogBuilder<GenderDialog>(context, themeResId) {

        override fun build(): GenderDialog {
            val genderDialog = GenderDialog(context, themeResId)
            genderDialog.setPositiveButton(positiveText, positiveListener)
            genderDialog.setNegativeButton(negativeText, negativeListener)
            return genderDialog
        }
    }

}
