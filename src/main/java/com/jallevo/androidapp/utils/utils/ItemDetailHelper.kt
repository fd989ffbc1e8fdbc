package com.jallevo.androidapp.utils.utils

import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

/**
 * Shows an item of a grid enlarged while it is held: a long press on an item opens a popup over
 * the list whose image the [listener] fills; lifting the finger closes it.
 */
class ItemDetailHelper(private val listener: LongClickListener) : RecyclerView.SimpleOnItemTouchListener() {

    interface LongClickListener {
        fun onLongClick(viewHolder: RecyclerView.ViewHolder?, imageView: ImageView?)
    }

    private var recyclerView: RecyclerView? = null
    private var popup: PopupWindow? = null
    private var detector: GestureDetector? = null

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
                show(recyclerView.getChildViewHolder(child))
            }
        })
        recyclerView.addOnItemTouchListener(this)
    }

    private fun show(holder: RecyclerView.ViewHolder) {
        val rv = recyclerView ?: return
        val size = DensityUtils.dip2px(150f, rv.context)
        val image = ImageView(rv.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) }
        popup = PopupWindow(image, size, size).also { it.showAtLocation(rv, Gravity.CENTER, 0, 0) }
        listener.onLongClick(holder, image)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector?.onTouchEvent(e)
        if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
            popup?.dismiss()
            popup = null
        }
        return popup != null
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        onInterceptTouchEvent(rv, e)
    }
}
