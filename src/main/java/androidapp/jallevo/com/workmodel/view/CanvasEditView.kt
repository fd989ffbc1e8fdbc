package androidapp.jallevo.com.workmodel.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Touch layer over the canvas in the canvas tool: one finger reports each move as a delta in
 * pixels (dx, dy), two fingers report each pinch step as a relative scale change (0.1 = 10%
 * larger, -0.1 = 10% smaller).
 */
class CanvasEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var onMove: ((Float, Float) -> Unit)? = null
    private var onScale: ((Float) -> Unit)? = null
    private var lastX = 0f
    private var lastY = 0f
    private var scaling = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            onScale?.invoke(detector.scaleFactor - 1f)
            return true
        }
    })

    fun setChangeListener(onMove: (Float, Float) -> Unit, onScale: (Float) -> Unit) {
        this.onMove = onMove
        this.onScale = onScale
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                scaling = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> scaling = true
            MotionEvent.ACTION_MOVE -> if (!scaling && event.pointerCount == 1) {
                onMove?.invoke(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
            }
        }
        return true
    }
}
