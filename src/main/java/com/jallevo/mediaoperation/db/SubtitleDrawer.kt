package com.jallevo.mediaoperation.db

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.editor.AnimatedDrawer
import com.jallevo.androidapp.utils.utils.TtfManager

/**
 * Draws a [SubtitleNode]'s text over the preview, centred where its info says, in its font,
 * colour and (with hasStroke) shadow, while the timeline is inside the node's time range. This one
 * plays no animation; the template's animation names one of the drawers below ([of]).
 */
open class SubtitleDrawer(private val node: SubtitleNode) : AnimatedDrawer() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** [time] is ms since the node's start; draws and answers true when the text is due. */
    fun isCanDraw(canvas: Canvas, time: Long): Boolean {
        if (!node.isShown() || time < 0 || time > node.endTime - node.startTime) return false
        val info = node.subtitleInfo
        paint.textSize = (info.fontSize * info.scale).toFloat()
        paint.color = info.textColor
        paint.alpha = Color.alpha(info.textColor)
        paint.typeface = TtfManager.INSTANCE.typeface(info.typeface)
        if (info.subtitleData.hasStroke) paint.setShadowLayer(4f, 2f, 2f, info.shadowColor) else paint.clearShadowLayer()
        val width = Math.max(info.sceneWidth.toFloat(), paint.measureText(info.text))
        val height = Math.max(info.sceneHeight.toFloat(), paint.textSize * 1.4f)
        val cx = (info.centerX * node.canvasWidth).toFloat()
        val cy = (info.centerY * node.canvasHeight).toFloat()
        rect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2)
        // the box drawn is the one a tap on the canvas hits
        info.sceneWidth = width.toInt()
        info.sceneHeight = height.toInt()
        draw(canvas, time)
        return true
    }

    override fun getAnimator(): Animator? = null

    override fun getPaint(): Paint = paint

    override fun getRectF(): RectF = rect

    override fun getRotation(): Float = 0f

    override fun getTextWidth(): Int = paint.measureText(node.subtitleInfo.text).toInt()

    override fun getTextHeight(): Int = paint.textSize.toInt()

    override fun drawSubtitle(canvas: Canvas) {
        val info = node.subtitleInfo
        val baseline = rect.height() / 2 - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(info.text, (rect.width() - paint.measureText(info.text)) / 2, baseline, paint)
    }

    /** Fades the text in over its first half second. */
    class FadeInDrawer(node: SubtitleNode) : SubtitleDrawer(node) {
        private val animator = AnimatorSet().apply { play(ObjectAnimator.ofFloat(null, "alpha", 0f, 1f).setDuration(500)) }
        override fun getAnimator(): Animator = animator
    }

    /** Slides the text in from the left edge of its box over its first half second. */
    class SlideInDrawer(node: SubtitleNode) : SubtitleDrawer(node) {
        private val animator = AnimatorSet().apply { play(ObjectAnimator.ofFloat(null, "translationX", -1f, 0f).setDuration(500)) }
        override fun getAnimator(): Animator = animator
    }

    /** Grows the text from nothing to its size over its first half second. */
    class ZoomInDrawer(node: SubtitleNode) : SubtitleDrawer(node) {
        private val animator = AnimatorSet().apply {
            play(AnimatorSet().apply {
                playTogether(ObjectAnimator.ofFloat(null, "scaleX", 0f, 1f), ObjectAnimator.ofFloat(null, "scaleY", 0f, 1f))
                duration = 500
            })
        }
        override fun getAnimator(): Animator = animator
    }

    companion object {
        const val FADE_IN = "fadeIn"
        const val SLIDE_IN = "slideIn"
        const val ZOOM_IN = "zoomIn"

        /** The drawer of the animation a template names. */
        fun of(node: SubtitleNode, animation: String): SubtitleDrawer = when (animation) {
            FADE_IN -> FadeInDrawer(node)
            SLIDE_IN -> SlideInDrawer(node)
            ZOOM_IN -> ZoomInDrawer(node)
            else -> SubtitleDrawer(node)
        }
    }
}
