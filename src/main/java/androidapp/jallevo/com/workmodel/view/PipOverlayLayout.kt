package androidapp.jallevo.com.workmodel.view

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidapp.jallevo.com.workmodel.R
import com.jallevo.mediaoperation.db.PipNode

/**
 * Overlay on the preview canvas for picture-in-picture items: draws the selected item that
 * PipOperation reports at the current time, selects the item under a tap, moves it with a drag or
 * resizes it from its corner handle (stored when the finger lifts), and the delete button removes
 * it. The other items are drawn by the engine.
 */
class PipOverlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var operation: PipOperation? = null
    private var currentTime = 0L
    private var selected: PipNode? = null
    private var dragged: PipNode? = null
    private var resizing = false
    private var lastX = 0f
    private var lastY = 0f

    private val delete = overlayDeleteButton(context, R.id.tv_pip_delete, R.string.pip_delete) {
        selected?.let { operation?.removePip(it) }
    }

    init {
        setWillNotDraw(false)
        addView(delete, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    fun attachToLifecycleOwner(owner: LifecycleOwner, operation: PipOperation) {
        this.operation = operation
        operation.timeObserver.observe(owner, Observer {
            currentTime = it ?: 0L
            invalidate()
        })
        operation.currentPipObserver.observe(owner, Observer {
            selected = it
            delete.visibility = if (it == null) View.GONE else View.VISIBLE
            invalidate()
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        operation?.onDraw(canvas, currentTime, width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val operation = operation ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val current = operation.selectedPip()
                resizing = current != null && operation.isOnResizeHandle(current, event.x, event.y, width, height)
                dragged = if (resizing) current else operation.getSelectPlugInByPoint(event.x, event.y, width, height)
                if (!resizing) operation.selectPip(dragged)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> dragged?.let {
                if (resizing) operation.resizePip(it, event.x, event.y, width, height)
                else operation.movePip(it, event.x - lastX, event.y - lastY, width, height)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragged?.let { operation.savePip(it) }
                dragged = null
            }
        }
        invalidate()
        return true
    }
}
