package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/**
 * The voice-over's count-down (tv_count_down): shows 3, 2, 1, a second each, then tells its
 * end listener.
 */
class CountDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatTextView(context, attrs, defStyle) {

    private var endListener: (() -> Unit)? = null
    private var left = 0

    private val tick = object : Runnable {
        override fun run() {
            if (left > 0) {
                text = left.toString()
                left--
                postDelayed(this, 1000)
            } else {
                endListener?.invoke()
            }
        }
    }

    fun setOnCountDownEndListener(listener: () -> Unit) {
        endListener = listener
    }

    fun startCountDown(seconds: Int = 3) {
        removeCallbacks(tick)
        left = seconds
        tick.run()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
