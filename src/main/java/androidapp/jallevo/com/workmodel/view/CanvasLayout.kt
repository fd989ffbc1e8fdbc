package androidapp.jallevo.com.workmodel.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * The editor's preview canvas (FunctionActivity's rl_canvas): holds the engine's surface view and
 * takes the size of the work's canvas in pixels. resetCanvas(0, 0) lets it fill its parent again.
 */
class CanvasLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    var canvasWidth = 0
        private set
    var canvasHeight = 0
        private set

    fun resetCanvas(width: Int, height: Int) {
        canvasWidth = width
        canvasHeight = height
        val params = layoutParams ?: return
        if (width <= 0 || height <= 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.width = width
            params.height = height
        }
        layoutParams = params
    }
}
