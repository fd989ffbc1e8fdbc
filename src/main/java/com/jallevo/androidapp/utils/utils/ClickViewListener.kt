package com.jallevo.androidapp.utils.utils

import android.view.View

/** A click listener that hands the clicked view to [function]. */
class ClickViewListener(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        function(v)
    }
}
