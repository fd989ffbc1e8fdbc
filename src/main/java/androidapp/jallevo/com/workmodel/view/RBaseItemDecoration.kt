package androidapp.jallevo.com.workmodel.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A divider of the given height and colour below each row of a vertical list; with
 * showFirstItemDecoration the first row gets one above it too.
 */
class RBaseItemDecoration(private val dividerHeight: Int, color: Int) : RecyclerView.ItemDecoration() {

    var showFirstItemDecoration = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0 && showFirstItemDecoration) dividerHeight else 0
        outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (parent.getChildAdapterPosition(child) == 0 && showFirstItemDecoration) {
                val bottom = (child.top - params.topMargin).toFloat()
                c.drawRect(left, bottom - dividerHeight, right, bottom, paint)
            }
            val top = (child.bottom + params.bottomMargin).toFloat()
            c.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }
}
