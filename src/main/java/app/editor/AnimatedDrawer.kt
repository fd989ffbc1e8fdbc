/*
 * Renders a drawable element onto a canvas at an arbitrary playback time by seeking an
 * AnimatorSet's children by hand instead of letting them run. draw first calls applyAnimations,
 * which finds the child active at that time, seeks it and records each animated property value in
 * animatedValues under its property name. draw then turns those values into canvas rotations,
 * translations, scales and a paint alpha before delegating to drawSubtitle. setRotate builds a 3D
 * camera matrix that draw applies from then on. All canvas changes sit between save and restore,
 * so they end with each draw call.
 */
package app.editor

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

abstract class AnimatedDrawer {

    private var rotated = false
    /**
     * Cleared at the start of every applyAnimations, so only values sampled for the current frame
     * are applied.
     */
    private val animatedValues = HashMap<String, Any>()
    /**
     * Lazy, so the Camera and Matrix are created only when setRotate or a rotated draw first needs
     * them.
     */
    private val cameraLazy = lazy { Camera() }
    private val matrixLazy = lazy { Matrix() }

    protected fun isRotated() = rotated
    protected fun setRotated(rotated: Boolean) {
        this.rotated = rotated
    }

    abstract fun getAnimator(): Animator?
    abstract fun getPaint(): Paint
    abstract fun getRectF(): RectF
    abstract fun getRotation(): Float
    abstract fun getTextWidth(): Int
    abstract fun getTextHeight(): Int
    abstract fun drawSubtitle(canvas: Canvas)

    fun draw(canvas: Canvas, time: Long) {
        applyAnimations(time)

        canvas.save()
        // The rotation pivots on the rect's centre in canvas coordinates, before the origin moves.
        canvas.rotate(getRotation(),
            getRectF().left + getRectF().width() / 2,
            getRectF().top + getRectF().height() / 2)
        if (rotated)
            canvas.concat(matrix2)
        canvas.clipRect(getRectF())
        // From here on, drawing is in rect-local coordinates, which is why the pivots below use
        // only width and height.
        canvas.translate(getRectF().left, getRectF().top)

        // HashMap iteration order is not insertion order, so the order in which these transforms
        // compose follows the key hashes.
        animatedValues.forEach {
            if (it.key == "rotation")
            //旋转的中心应该是唯一不动的
                canvas.rotate(it.value.toString().toFloat(),
                    getRectF().width() / 2,
                    getRectF().height() / 2)
            if (it.key == "translationY")
                canvas.translate(0f, calcTranslation(false, it.value))
            if (it.key == "translationX")
                canvas.translate(calcTranslation(true, it.value), 0f)
            if (it.key == "alpha")
                // Paint alpha is not part of canvas state, so this value stays on the paint after
                // restore; for example, 0.5 becomes 127.
                getPaint().alpha = (it.value.toString().toFloat() * 255).toInt()
            if (it.key == "scaleX")
            //缩放的中心是固定的
                canvas.scale(
                    it.value.toString().toFloat(), 1f,
                    getRectF().width() / 2, 0f)
            if (it.key == "scaleY")
                canvas.scale(
                    1f, it.value.toString().toFloat(),
                    0f, getRectF().height() / 2)
        }

        drawSubtitle(canvas)
        canvas.restore()
    }

    /**
     * preTranslate moves the rect centre to the origin, the camera rotates there, and
     * postTranslate moves it back, so the 3D tilt pivots on the centre.
     */
    fun setRotate(cameraRotateX: Float, cameraRotateY: Float) {
        matrix2.reset()
        camera2.save()
        camera2.rotateX(cameraRotateX)
        camera2.rotateY(cameraRotateY)
        camera2.getMatrix(matrix2)
        camera2.restore()
        val x = -(getRectF().left + getRectF().width() / 2)
        val y = -(getRectF().top + getRectF().height() / 2)
        matrix2.preTranslate(x, y)
        matrix2.postTranslate(-x, -y)
        rotated = true
    }

    private fun applyAnimations(time: Long) {
        animatedValues.clear()

        // A null animator, or one that is not an AnimatorSet, leaves animatedValues empty, so
        // nothing is animated.
        val animatorSet = getAnimator() as? AnimatorSet ?: return

        // Children play one after another; find the one active at the given time
        var startPlayTime = 0L
        // Children are treated as sequential, with startPlayTime summing the durations already
        // passed. For example, with durations 500 and 1000, time 700 skips the first child and
        // picks the second at local time 200. The bounds are inclusive, so time 500 still picks
        // the first.
        val currentAnimator = animatorSet.childAnimations.find { item ->
            val duration = durationOf(item)
            val longValue = time - item.startDelay - startPlayTime
            if (longValue in 0L..duration) {
                true
            } else {
                startPlayTime += duration
                false
            }
        }

        // If no child covers the time, no values are recorded.
        currentAnimator?.run {
            when (this) {
                is ObjectAnimator -> applyObjectAnimator(this, time - startPlayTime)
                is AnimatorSet -> applyAnimatorSet(this, time - startPlayTime)
                else -> null
            }
        }

    }

    /**
     * An AnimatorSet whose duration is negative (unset) is measured as the longest of its
     * children, as if they played together.
     */
    private fun durationOf(animator: Animator): Long =
        if (animator is AnimatorSet && animator.duration < 0)
            animator.childAnimations.fold(0L) { acc, child -> Math.max(acc, durationOf(child)) }
        else animator.duration

    private fun applyObjectAnimator(objectAnimator: ObjectAnimator, time: Long) {
        objectAnimator.currentPlayTime = Math.max(time - objectAnimator.startDelay, 0L)
        // The key is the first values holder's property name; with no holder it becomes "null",
        // which draw ignores.
        val key = objectAnimator.values.getOrNull(0)?.propertyName.toString()
        val value = objectAnimator.animatedValue
        animatedValues[key] = value
    }

    private fun applyAnimatorSet(animatorSet: AnimatorSet, time: Long) {
        animatorSet.childAnimations.forEach {
            // Only direct ObjectAnimator children are sampled, all at the same time less the set's
            // own delay.
            if (it !is ObjectAnimator) return@forEach
            it.currentPlayTime = Math.max(time - animatorSet.startDelay, 0L)
            val key = it.values.getOrNull(0)?.propertyName.toString()
            val values = it.animatedValue
            animatedValues[key] = values
        }
    }

    private fun calcTranslation(isHorizontal: Boolean, value: Any): Float {
        val offset = value.toString().toFloat()
        if (isHorizontal) {
            // Scales the offset by half of the rect size plus the text size; for example, width
            // 400, text 200 and offset 1 give 300 px.
            return offset * ((getRectF().width() + getTextWidth()) / 2)
        }
        return offset * ((getRectF().height() + getTextHeight()) / 2)
    }

    private val camera2: Camera get() = cameraLazy.value
    private val matrix2: Matrix get() = matrixLazy.value
}
