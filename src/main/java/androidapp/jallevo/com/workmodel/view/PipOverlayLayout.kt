package androidapp.jallevo.com.workmodel.view

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Overlay on the preview canvas for picture-in-picture items: draws the selection frame of the
 * item PipOperation reports at the current time and selects the item under a tap (the items
 * themselves are drawn by the engine).
 */
class PipOverlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var operation: PipOperation? = null
    private var currentTime = 0L

    init {
        setWillNotDraw(false)
    }

    fun attachToLifecycleOwner(owner: LifecycleOwner, operation: PipOperation) {
        this.operation = operation
        operation.timeObserver.observe(owner, Observer {
            currentTime = it ?: 0L
            invalidate()
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        operation?.onDraw(canvas, currentTime)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val operation = operation ?: return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            operation.selectPip(operation.getSelectPlugInByPoint(event.x, event.y, width, height))
            invalidate()
            return true
        }
        return super.onTouchEvent(event)
    }
}
