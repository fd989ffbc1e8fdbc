package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.AppCompatSeekBar
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * A colour picker as a slider over a row of colours: each step is one colour of [COLORS]; the
 * listener gets the colour and whether the user moved it.
 */
class ColorChooseSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle) :
    AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var listener: ((color: Int, fromUser: Boolean) -> Unit)? = null

    val currentColor: Int get() = COLORS[progress]

    init {
        max = COLORS.size - 1
        progressDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, COLORS)
        setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener?.invoke(COLORS[progress], fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    fun setOnColorChangeListener(listener: (color: Int, fromUser: Boolean) -> Unit) {
        this.listener = listener
    }

    /** Moves to [color]'s step (the first one for a colour not in the row). */
    fun setColorProgress(color: Int) {
        progress = Math.max(COLORS.indexOf(color), 0)
    }

    companion object {
        val COLORS = intArrayOf(Color.WHITE, Color.BLACK, Color.RED, Color.parseColor("#FF9800"), Color.YELLOW,
                Color.GREEN, Color.CYAN, Color.BLUE, Color.parseColor("#9C27B0"), Color.parseColor("#FF4081"))
    }
}
