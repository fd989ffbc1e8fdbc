package androidapp.jallevo.com.workmodel.utils

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

object MediaManager {

    /**
     * Gaps between the cells of a grid: space between columns, lineSpace between rows, none at
     * the outer edges.
     */
    class SpaceItemDecoration(private val space: Int, private val lineSpace: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val column = position % spanCount
            // Each cell gives up the same width, so all columns stay equally wide.
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
            outRect.top = if (position >= spanCount) lineSpace else 0
        }
    }
}
