package androidapp.jallevo.com.workmodel.view

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Overlay on the preview canvas that draws the work's subtitles at the current time (through
 * SubtitleViewModel2) and selects the subtitle under a tap.
 */
class SubtitleOverlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var render: SubtitleViewModel2? = null
    private var currentTime = 0L

    init {
        setWillNotDraw(false)
    }

    fun attachToLifecycleOwner(owner: LifecycleOwner, render: SubtitleViewModel2) {
        this.render = render
        render.timeObserver.observe(owner, Observer {
            currentTime = it ?: 0L
            invalidate()
        })
        render.currentSubtitleObserver?.observe(owner, Observer { invalidate() })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        render?.onDraw(canvas, currentTime)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val render = render ?: return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            render.selectSubtitle(render.getSelectPlugInByPoint(event.x, event.y))
            invalidate()
            return true
        }
        return super.onTouchEvent(event)
    }
}
