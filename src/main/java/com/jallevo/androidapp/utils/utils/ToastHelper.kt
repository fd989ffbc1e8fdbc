package com.jallevo.androidapp.utils.utils

import android.content.Context
import android.support.annotation.StringRes
import android.view.Gravity
import android.view.View
import android.widget.Toast

/**
 * Short centred error toasts.
 */
object ToastHelper {
    @JvmStatic
    fun errorToast(context: Context, message: CharSequence) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    @JvmStatic
    fun errorToast(context: Context, @StringRes message: Int) = errorToast(context, context.getText(message))

    @JvmStatic
    fun errorToast(view: View, message: CharSequence) = errorToast(view.context, message)
}
