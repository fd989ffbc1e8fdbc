package androidapp.jallevo.com.workmodel.view

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidapp.jallevo.com.workmodel.R
import com.jallevo.mediaoperation.db.SubtitleNode

/**
 * Overlay on the preview canvas that draws the work's subtitles at the current time (through
 * SubtitleViewModel2) and selects the subtitle under a tap. While a subtitle is selected its text
 * is typed into the field at the top (the keyboard tab of the edit screen), and the delete button
 * removes it.
 */
class SubtitleOverlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var render: SubtitleViewModel2? = null
    private var currentTime = 0L
    private var selected: SubtitleNode? = null

    private val input = EditText(context).apply {
        id = R.id.et_subtitle
        setTextColor(Color.WHITE)
        setBackgroundColor(0x66000000)
        visibility = View.GONE
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val node = selected ?: return
                if (node.subtitleInfo.text == s.toString()) return
                node.subtitleInfo.text = s.toString()
                render?.refreshSubtitle(node)
                this@SubtitleOverlayLayout.invalidate()
            }
        })
    }

    private val delete = overlayDeleteButton(context, R.id.tv_subtitle_delete, R.string.subtitle_delete) {
        selected?.let { render?.removeSubtitle(it) }
    }

    init {
        setWillNotDraw(false)
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(delete, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    private fun showSelected(node: SubtitleNode?) {
        selected = node
        input.visibility = if (node == null) View.GONE else View.VISIBLE
        delete.visibility = input.visibility
        if (node != null && input.text.toString() != node.subtitleInfo.text) input.setText(node.subtitleInfo.text)
        if (node != null) input.requestFocus()
    }

    fun attachToLifecycleOwner(owner: LifecycleOwner, render: SubtitleViewModel2) {
        this.render = render
        render.timeObserver.observe(owner, Observer {
            currentTime = it ?: 0L
            invalidate()
        })
        render.currentSubtitleObserver?.observe(owner, Observer {
            showSelected(it)
            invalidate()
        })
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

/** The red delete button a canvas overlay shows, at its lower right, while an item is selected. */
internal fun overlayDeleteButton(context: Context, id: Int, text: Int, onClick: () -> Unit) = TextView(context).apply {
    this.id = id
    setText(text)
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.parseColor("#E8334A"))
    setPadding(24, 12, 24, 12)
    visibility = View.GONE
    setOnClickListener { onClick() }
}
