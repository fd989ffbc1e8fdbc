/*
 * Draws audio clips as a horizontal track on a RecyclerView timeline and turns touches on that
 * track into selection, seeking and edge drags. attachRecyclerView registers the object as both
 * item decoration and touch listener. initObserver and removeObserver subscribe to the view
 * model's node list and to PxScaleManager's scale, and each change triggers a redraw. The playhead
 * time sits at the view's horizontal center, and pxScale sets the pixels per 1000 time units. Taps
 * select a node and seek; drag offsets from GestureDetector scrolls or DragScrollHelper callbacks
 * move the current node's start or end according to dragState, and lifting the finger commits a
 * seek.
 */
package androidapp.jallevo.com.workmodel.weight

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.text.TextPaint
import android.view.GestureDetector
import android.view.MotionEvent
import androidapp.jallevo.com.workmodel.R
import app.editor.common.timeline.scale.PxScaleManager
import app.editor.AudioRepository
import app.editor.EditorViewModel
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.DragScrollHelper
import com.jallevo.androidapp.utils.weight.material.MaterialRecyclerView
import com.jallevo.mediaoperation.db.audio.MusicNode
import javax.inject.Inject

/**
 * 节点显示
 */
class AudioItemDecoration @Inject
constructor(private val application: Application, private val timelineController: AudioRepository, private val audioViewModel: EditorViewModel) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {
    // Receives a tapped node only when, after selectAudioNode, that node reports isSelected.
    val audioClickObserver = MutableLiveData<MusicNode>()
    private val scrollHelper: DragScrollHelper

    // Null until attachRecyclerView runs; every use goes through a safe call, so drawing and
    // scrolling calls do nothing before then.
    private var recyclerView: MaterialRecyclerView? = null
    // Top of the audio track in pixels, below the first child. Zero means not yet measured, so
    // onDraw and onDown keep retrying until a value is computed.
    private var contentTop: Int = 0
    // True while DragScrollHelper reports a nonzero auto-scroll; the gesture onScroll then skips
    // its own offsets so the two sources don't both move the node.
    private var isDragging: Boolean = false
    // One-shot correction set by scrollCallback and added to the next manual onScroll offset, then
    // reset to 0.
    private var scrollOffset: Int = 0
    // Local copy of the observed list, replaced wholesale on each emission rather than shared with
    // the view model.
    private var audioNodes = ArrayList<MusicNode>()
    private val scrollIconWidth = DensityUtils.dip2px(SCROLL_ICON_WIDTH_DP, application) // 左右拖动
    private val scrollIconHeight = DensityUtils.dip2px(TRACK_HEIGHT_DP, application) // 左右拖动
    private val shadeWidth = DensityUtils.dip2px(SHADE_WIDTH_DP, application)

    //顶部边距
    private val topMargin = DensityUtils.dip2px(PADDING_DP, application)
    //轨道高度
    private val trackHeight = DensityUtils.dip2px(TRACK_HEIGHT_DP, application)
    //圆角
    private val cornerRadius = DensityUtils.dip2px(CORNER_DP, application)

    private val labelMargin = DensityUtils.dip2px(6f, application)
    private val textColor = Color.parseColor(TEXT_COLOR)
    private val textSize = DensityUtils.sp2px(TEXT_SIZE_SP, application)
    private var baseLine: Float = 0.toFloat()
    private val iconMargin = DensityUtils.dip2px(6f, application)
    private var dragState: DragState

    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor(fillColor)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    // The left icon's bounds lie entirely left of the origin (from -width to 0), while the right
    // icon's lie to its right; the shades mirror this the other way.
    private val leftIcon: Drawable = application.resources.getDrawable(R.drawable.icon_scroll_left).apply { setBounds(-scrollIconWidth, 0, 0, scrollIconHeight) }
    private val leftShader: Drawable by lazy { application.resources.getDrawable(R.drawable.icon_scroll_left_shade).apply { setBounds(0, 0, shadeWidth, scrollIconHeight) } }

    private val rightIcon: Drawable = application.resources.getDrawable(R.drawable.icon_scroll_right).apply { setBounds(0, 0, scrollIconWidth, scrollIconHeight) }
    private val rightShader: Drawable by lazy { application.resources.getDrawable(R.drawable.icon_scroll_right_shade).apply { setBounds(-shadeWidth, 0, 0, scrollIconHeight) } }

    private val iconPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true;isDither = true } }
    private val bitmap = (ResourcesCompat.getDrawable(application.resources, R.drawable.icon_sound_effect_track, null) as BitmapDrawable).bitmap
    private val textPaint: TextPaint by lazy {
        TextPaint().apply {
            textAlign = Paint.Align.LEFT
            color = textColor
            textSize = this@AudioItemDecoration.textSize.toFloat()
            // ascent is negative and descent positive, so half of their absolute sum offsets the
            // baseline so that text is centered on a given y. The value is written only when
            // textPaint is first created.
            baseLine = Math.abs(this.ascent() + descent()) / 2
        }
    }

    //当前选择音频
    val currentAudioNode: MusicNode?
        get() = audioViewModel.currentAudioNode

    init {

        dragState = DragState.DRAG_NONE
        scrollHelper = DragScrollHelper(application)
    }

    //前一个音频
    private fun preAudioNode(): MusicNode? {
        return timelineController.preAudioNode
    }

    //后一个音频
    private fun nextAudioNode(): MusicNode? {
        return timelineController.nextAudioNode
    }

    /**
     * 绑定 RecyclerView
     */
    fun attachRecyclerView(recyclerView: MaterialRecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnItemTouchListener(this)
        recyclerView.addItemDecoration(this)
        scrollHelper.scrollParent = recyclerView
        scrollHelper.scrollCallback = scrollCallback
    }
    /*-----------------------缩放与拖动相关------------------------------*/
    /**
     * RecyclerView 的宽度，一半用作中轴线的偏移
     */
    private val viewWidth: Int
        get() {
            val view = recyclerView
            return view?.measuredWidth ?: 0
        }

    //x轴 时间转 为坐标
    private fun timeToPx(l: Long): Int {
        // Maps a time relative to the playhead to an x coordinate. For example, with pxScale 100
        // and a 1080 px wide view, a delta of 5000 gives 5000*100/1000 + 540 = 1040.
        return (l * PxScaleManager.pxScale / 1000).toInt() + viewWidth / 2
    }

    private fun durationToPx(l: Long): Double {
        return (l * PxScaleManager.pxScale / 1000).toDouble()
    }

    //当前时间
    private fun currentTime(): Long {
        return timelineController.currentTime
    }

    //在x轴坐标求时间
    private fun pxToTime(f: Float): Double {
        // Inverse of timeToPx: x = 740 in a 1080 px view with pxScale 100 gives (740-540)*1000/100
        // = 2000.
        return (f - viewWidth / 2) * 1000 / PxScaleManager.pxScale
    }

    //像素偏移转为时间
    private fun timeToScale(d: Double): Double {
        // Converts a pixel distance into a time distance with no center shift, used for drag
        // deltas.
        return d * 1000 / PxScaleManager.pxScale
    }

    /*----------------------------------------------------------------------*/

    /*-----------------------音频相关逻辑操作------------------------------*/
    //监听音频列表变化
    private val audioObserver = Observer<kotlin.collections.List<MusicNode>> { nodes ->
        if (nodes != null) {

            // The list is copied, not kept by reference, so later in-place edits to nodes still
            // show but list changes only arrive through this observer.
            audioNodes.clear()
            audioNodes.addAll(nodes)
            recyclerView?.apply {
                this.invalidate()
            } ?: run {
                // With no RecyclerView attached the copy is dropped, so nothing stale is drawn
                // after a later attach until the next emission.
                audioNodes.clear()
            }
        } else {
            audioNodes.clear()
        }
    }
    //缩放比例监听
    private val pxScaleObserver: (scale: Double) -> Unit = {
        recyclerView?.invalidate()
    }

    // observeForever holds this observer until removeObserver is called, so the two calls must be
    // paired.
    fun initObserver() {
        audioViewModel.audioObserver.observeForever(audioObserver) // 音频列表
        PxScaleManager.observerPxScale(pxScaleObserver) // 缩放比例
    }



    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (contentTop == 0) {
            // 没有子 View 时保持为 0
            val paddingTop = recyclerView?.paddingTop ?: 0
            // Track top = padding + first child's height + topMargin; with no child it stays 0 and
            // is retried on the next draw.
            contentTop = recyclerView?.getChildAt(0)?.let { paddingTop + it.measuredHeight + topMargin } ?: 0
        }
        // The icon starts a quarter of the track down, and the text baseline is computed from the
        // track's vertical middle.
        val iconTop = contentTop + trackHeight / 4
        val inside = contentTop + trackHeight / 2
        val textBaseLine = inside + baseLine
        // Selected nodes are skipped; only unselected ones are painted here.
        val visibleNodes = ArrayList<MusicNode>().apply { audioNodes.forEach { if (!it.isSelected) add(it) } }
        //绘制正常音频
        visibleNodes?.forEach {
            // Start and end are clamped to one corner radius beyond the view, so clipped edges
            // don't show rounded corners. The end comes from duration*1000 because duration is
            // kept 1000 times coarser than timeOffset and currentTime.
            val startX = Math.max(timeToPx(it.timeOffset - currentTime()), -cornerRadius)
            val endX = Math.min(timeToPx(it.duration * 1000 - currentTime()), viewWidth + cornerRadius)
            //绘制圆角矩形
            if (Build.VERSION.SDK_INT >= 21)
                c?.drawRoundRect(startX.toFloat(), contentTop.toFloat(), endX.toFloat(), (contentTop + trackHeight).toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
            else
                c?.drawRect(startX.toFloat(), contentTop.toFloat(), endX.toFloat(), trackHeight + contentTop.toFloat(), paint)

            //添加layer 内部图标和文字
            var layerId = if (Build.VERSION.SDK_INT >= 21) c?.saveLayer(startX.toFloat(), contentTop.toFloat(), (endX - iconMargin).toFloat(), (contentTop + trackHeight).toFloat(), textPaint) else c?.saveLayer(startX.toFloat(), contentTop.toFloat(), (endX - iconMargin).toFloat(), (contentTop + trackHeight).toFloat(), textPaint, Canvas.ALL_SAVE_FLAG)
            c?.drawBitmap(bitmap, (startX + iconMargin).toFloat(), iconTop.toFloat(), iconPaint)
            // The label is the file name after its last "/", without the extension.
            c?.drawText(it.filePath.substringAfterLast("/").substringBeforeLast("."), (startX + iconMargin + bitmap.width + labelMargin).toFloat(), textBaseLine, textPaint)
            // Restores to the layer saved above; the order save, draw, restore keeps the clip from
            // leaking into the next node.
            c?.restoreToCount(layerId!!)
        }
        super.onDraw(c, parent, state)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        // The gesture callbacks here return false, so interception in practice follows
        // scrollHelper.isNeedScroll; the detector still sees every event this way.
        return gestureDetector.onTouchEvent(event) || scrollHelper.isNeedScroll
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
        gestureDetector.onTouchEvent(event)
        scrollHelper.onTouchEvent(event)

        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            recyclerView?.setScroll(false)
            scrollHelper.isNeedScroll = false
            // commitSeek reads dragState, so it must run before dragState is reset to DRAG_NONE.
            commitSeek(true)
            dragState = DragState.DRAG_NONE
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    fun removeObserver() {
        audioViewModel.audioObserver.removeObserver(audioObserver)
        PxScaleManager.removePxScaleObserver(pxScaleObserver)
    }

    // While the helper auto-scrolls, scrollOffset is set to mDragResponseOffset with the sign
    // opposite to scrollX, and the scroll amount is applied with needScroll true so the list
    // follows. A zero scrollX ends the auto-scroll phase.
    private val scrollCallback = { scrollX: Int, _: Int ->
        if (scrollX == 0) {
            isDragging = false
        } else {
            val middle = scrollHelper.mDragResponseOffset

            scrollOffset = if (scrollX >= 0) -middle else middle
            isDragging = true
            applyDragOffset(scrollX, true)
        }
    }

    // Applies a pixel delta to the current node's edge in coarse units (timeOffset/1000 vs
    // duration). DRAG_LEFT clamps the new start between the previous node's end (or 0) and the
    // node's own end. DRAG_RIGHT clamps the new end between the node's start and the next node's
    // start or totalTime.
    private fun applyDragOffset(finalOffset: Int, needScroll: Boolean) {
        recyclerView?.setScroll(true)
        val node = currentAudioNode ?: return
        val x = finalOffset
        val ms = Math.round(timeToScale(x.toDouble()))
        var offset: Long

        when (dragState) {
            DragState.DRAG_LEFT -> {
                val max = preAudioNode()?.duration ?: 0L
                // Example: start 2000, end 5000, previous end 1500, ms -800 gives
                // min(5000,1200)=1200, then max(1500,1200)=1500, offset -500, and timeOffset
                // becomes 1,500,000.
                var min = Math.min(node.duration, node.timeOffset / 1000 + ms)
                min = Math.max(max, min)
                offset = min - node.timeOffset / 1000
                node.timeOffset = min * 1000
            }
            DragState.DRAG_RIGHT -> {
                val max = nextAudioNode()?.let { nextAudioNode()?.timeOffset!! / 1000 } ?: timelineController.totalTime.toLong()
                val min = Math.min(max, Math.max(node.timeOffset / 1000, node.duration + ms))
                offset = min - node.duration
                node.duration = min
                node.musicDuration = min.toDouble()
            }
            else -> return
        }
        // The applied change, not the raw drag, is turned back into pixels, so a clamped drag
        // scrolls the list only by what actually moved.
        offset = Math.round(durationToPx(offset)).toInt().toLong()
        if (needScroll)
            recyclerView?.scrollBy(offset.toInt(), 0)

        recyclerView?.invalidate()
    }

    // Seeks to the dragged edge: timeOffset for a left drag and duration for a right drag. A zero
    // target and the other states are ignored.
    private fun commitSeek(seek: Boolean) {
        val node = currentAudioNode ?: return

        var offset: Long = 0
        when (dragState) {
            DragState.DRAG_LEFT -> offset = node.timeOffset
            DragState.DRAG_CENTER -> return
            DragState.DRAG_RIGHT -> offset = node.duration
            DragState.DRAG_NONE -> return
            else -> return
        }
        if (offset == 0L) return
        if (seek)
            timelineController.baseRepository.seek(offset)
        else timelineController.baseRepository.seekWithoutObserver(offset)

    }

    enum class DragState {
        DRAG_LEFT,
        DRAG_CENTER,
        DRAG_RIGHT,
        DRAG_NONE
    }

    private val gestureDetector = GestureDetector(application, object : GestureDetector.SimpleOnGestureListener(){
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            val need = scrollHelper.isNeedScroll

            if (!isDragging && need) {
                // distanceX is the finger's movement reversed, so negating it gives the drag
                // direction; a pending scrollOffset is added once and then cleared.
                val offset = Math.round(-distanceX) + scrollOffset
                applyDragOffset(offset, false)
                if (scrollOffset != 0) {
                    scrollOffset = 0
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {

            e?.apply {
                val event = this
                val height = trackHeight
                // y is measured from the track top; anything outside [0, trackHeight) clears the
                // selection instead of selecting.
                val y = event.y.toInt() - contentTop
                if (y < 0 || height <= y) { // 选中音频结束
                    timelineController.clearAudioSelectedState()
                    timelineController.updateWork()
                } else {
                    // Tap time = centered time offset plus playhead, divided by 1000 to match
                    // duration's coarse unit. A node matches when start <= x < end; the first
                    // match wins, and null is still passed to selectAudioNode.
                    val x = (pxToTime(event.x).toLong() + currentTime()) / 1000
                    val selectedAudio = audioNodes.firstOrNull { it.timeOffset / 1000 <= x && it.duration > x }
                    timelineController.selectAudioNode(selectedAudio)
                    if (selectedAudio != null && selectedAudio.isSelected) {
                        audioClickObserver.postValue(selectedAudio)
                    }
                    selectedAudio?.let {
                        timelineController.baseRepository.seek(selectedAudio.timeOffset * 1000)
                    }
                }

            }

            return super.onSingleTapUp(e)
        }

        override fun onDown(e: MotionEvent?): Boolean {
            if (contentTop == 0) {
                // Unlike onDraw, a missing child counts as height 0 here, so contentTop can become
                // padding plus topMargin.
                contentTop = recyclerView?.let {
                    it.paddingTop + (it.getChildAt(0)?.measuredHeight ?: 0) + topMargin
                } ?: 0
            }
            return if (e != null) false
            else super.onDown(e)
        }
    })

    companion object {
        private const val PADDING_DP = 15f//音轨距顶部距离
        private const val TRACK_HEIGHT_DP = 25f// 音轨高度
        private const val CORNER_DP = 4f
        private const val LABEL_HEIGHT_DP = 25f
        private const val fillColor = "#486BFF"//背景色
        private const val SHADE_WIDTH_DP = 6f//shade的宽度
        private const val TEXT_COLOR = "#FFFFFF"
        private const val TEXT_SIZE_SP = 10f
        private const val SCROLL_ICON_WIDTH_DP = 18f
        private const val ICON_MARGIN_DP = 6f
    }
}
