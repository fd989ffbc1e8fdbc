package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An ImageView as tall as it is wide.
 */
class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
