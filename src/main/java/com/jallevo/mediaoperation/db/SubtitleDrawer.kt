package com.jallevo.mediaoperation.db

import android.animation.Animator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.editor.AnimatedDrawer

/**
 * Draws a [SubtitleNode]'s text over the preview, centred where its info says, while the
 * timeline is inside the node's time range.
 */
class SubtitleDrawer(private val node: SubtitleNode) : AnimatedDrawer() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** [time] is ms since the node's start; draws and answers true when the text is due. */
    fun isCanDraw(canvas: Canvas, time: Long): Boolean {
        if (!node.isShown() || time < 0 || time > node.endTime - node.startTime) return false
        val info = node.subtitleInfo
        paint.textSize = info.fontSize
        paint.color = info.textColor
        if (info.shadowColor != 0) paint.setShadowLayer(4f, 2f, 2f, info.shadowColor) else paint.clearShadowLayer()
        val width = Math.max(info.sceneWidth.toFloat(), paint.measureText(info.text))
        val height = Math.max(info.sceneHeight.toFloat(), info.fontSize * 1.4f)
        val cx = (info.centerX * node.canvasWidth).toFloat()
        val cy = (info.centerY * node.canvasHeight).toFloat()
        rect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2)
        draw(canvas, time)
        return true
    }

    override fun getAnimator(): Animator? = null

    override fun getPaint(): Paint = paint

    override fun getRectF(): RectF = rect

    override fun getRotation(): Float = 0f

    override fun getTextWidth(): Int = rect.width().toInt()

    override fun getTextHeight(): Int = rect.height().toInt()

    override fun drawSubtitle(canvas: Canvas) {
        val info = node.subtitleInfo
        val baseline = rect.height() / 2 - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(info.text, (rect.width() - paint.measureText(info.text)) / 2, baseline, paint)
    }
}
