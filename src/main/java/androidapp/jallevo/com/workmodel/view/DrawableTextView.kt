package androidapp.jallevo.com.workmodel.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/** A text with its compound drawable (the "hide fonts" control of the subtitle style page). */
class DrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr)
