package androidapp.jallevo.com.workmodel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * The transition tool's strip of clips: the clips in a row with a gap between each two, where the
 * icon of the transition at that join is drawn. Tapping a clip or a join calls the listeners.
 */
class TransitionThumbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    private var transitionClickListener: ((Int) -> Unit)? = null
    private var itemClickListener: ((View, Int) -> Unit)? = null
    private var icons: List<Int> = emptyList()
    private val gap = (32 * resources.displayMetrics.density).toInt()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                val position = parent.getChildAdapterPosition(view)
                outRect.right = if (position in 0 until (adapter?.itemCount ?: 0) - 1) gap else 0
            }

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: State) {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val icon = icons.getOrNull(parent.getChildAdapterPosition(child)) ?: continue
                    val drawable = ContextCompat.getDrawable(context, icon) ?: continue
                    val size = minOf(gap, child.height)
                    val left = child.right + (gap - size) / 2
                    val top = child.top + (child.height - size) / 2
                    drawable.setBounds(left, top, left + size, top + size)
                    drawable.draw(c)
                }
            }
        })
        addOnItemTouchListener(object : SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = e.x
                        downY = e.y
                    }
                    MotionEvent.ACTION_UP -> if (Math.abs(e.x - downX) < touchSlop && Math.abs(e.y - downY) < touchSlop) tap(e.x, e.y)
                }
                return false
            }
        })
    }

    /** A tap on a clip selects it; a tap in the gap after clip i opens the transition at join i. */
    private fun tap(x: Float, y: Float) {
        findChildViewUnder(x, y)?.let { child ->
            itemClickListener?.invoke(child, getChildAdapterPosition(child))
            return
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x >= child.right && x < child.right + gap && y >= child.top && y < child.bottom) {
                val position = getChildAdapterPosition(child)
                if (position in 0 until (adapter?.itemCount ?: 0) - 1) transitionClickListener?.invoke(position)
                return
            }
        }
    }

    fun setTransitionClickListener(listener: (Int) -> Unit) {
        transitionClickListener = listener
    }

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        itemClickListener = listener
    }

    /** The icons of the joins, in order. */
    fun setTransition(icons: List<Int>) {
        this.icons = icons
        invalidate()
    }
}
