package com.jallevo.mediaoperation.db

import android.graphics.drawable.Drawable
import app.editor.constants.NodeAttributes
import com.jallevo.androidapp.utils.weight.material.MaterialItem
import com.privetix.meditor.Node
import com.privetix.meditor.f.a_2
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * One clip of a work: which part of its material it shows and how.
 * Units: [startTime], [endTime], [duration] in ms of the source; [timeOffset] and
 * [transDuration] in µs of the timeline (the engine clock).
 */
@Entity
class MaterialNode(
        @Id var id: Long = 0,
        var startTime: Long = 0,
        var duration: Long = 0
) : MaterialItem {
    var endTime: Long = duration
    var materialIndex: Int = 0
    /** Index into [SPEEDS]; 2 is normal speed. */
    var currentSpeed: Int = 2
    var scaling: Float = 1f
    var lOffsetX: Int = 0
    var lOffsetY: Int = 0
    /** 0 none, 1 two, 2 four, 3 nine copies. */
    var mirror: Int = 0
    var bgBlur: Int = 0
    var bgColor: Int = 0
    /** Weight of the clip's own sound under dubs. */
    var backWeight: Float = 1f
    /** The transition out of this clip: a TransitionType type, -1 none. */
    var transType: Int = -1
    var transDuration: Long = 0

    var workId: Long = 0
    var work: ToOne<Work> = ToOne(this, MaterialNode_.work)
    var materialId: Long = 0
    var material: ToOne<MaterialTable> = ToOne(this, MaterialNode_.material)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @Transient
    var timeOffset: Long = 0
    @Transient
    override var offset: Long = 0
    @Transient
    var needBgNode: Boolean = false
    @Transient
    var tempMirror: Int = 0
    @Transient
    var thumbBitmap: Drawable? = null
    @Transient
    var fgNode: Node? = null
    @Transient
    var bgNode: Node? = null
    @Transient
    var fgHeight: Int = 0
    @Transient
    var bgHeight: Int = 0

    /** The clip's engine node is its foreground node. */
    val node: Node?
        get() = fgNode

    /** The attributes the foreground node was made with (null when not in the engine). */
    @Transient
    var attribute: a_2? = null

    val materialTarget: MaterialTable
        get() = material.target

    val type: Int
        get() = material.target?.type ?: 17

    val speed: Double
        get() = SPEEDS[speedToInt]

    val speedToInt: Int
        get() = currentSpeed.coerceIn(0, SPEEDS.size - 1)

    /** Source length used, in ms. */
    val realDuration: Double
        get() = (endTime - startTime).toDouble()

    /** Length on the timeline, in ms. */
    val showDuration: Double
        get() = realDuration / speed

    override fun getMaterialPath(): String = material.target?.path ?: ""

    override fun isPhoto(): Boolean = type == 18

    override fun getLeftTime(): Long = startTime

    override fun getRightTime(): Long = endTime

    /** The material's rotation at [time] µs of the timeline. */
    fun getCurrentOrientation(time: Long): Int {
        val list = material.target?.orientationList ?: return 0
        val inClip = startTime + (time - timeOffset) / 1000 * speed
        return list.lastOrNull { it.time <= inClip }?.rotation ?: list.firstOrNull()?.rotation ?: 0
    }

    fun updateFgAttribute(orientation: Int = getCurrentOrientation(timeOffset)): a_2 {
        return baseAttribute(orientation)
                .putFloat("scale", scaling)
                .putInt("offset_x", lOffsetX)
                .putInt("offset_y", lOffsetY)
                .putDouble("audio_weight", backWeight.toDouble())
    }

    fun updateBgAttribute(orientation: Int = getCurrentOrientation(timeOffset)): a_2 {
        return baseAttribute(orientation)
                .putInt(NodeAttributes.NODE_BLUR, bgBlur)
                .putInt(NodeAttributes.NODE_USE_COLOR, bgColor)
                .putBoolean(NodeAttributes.NODE_COLOR_ONLY, bgColor != 0)
    }

    private fun baseAttribute(orientation: Int): a_2 = a_2()
            .putString(NodeAttributes.NODE_ATTRIBUTE_PATH, getMaterialPath())
            .putInt(NodeAttributes.NODE_ATTRIBUTE_TYPE, type)
            .putDouble(NodeAttributes.NODE_ATTRIBUTE_SRC_START, startTime.toDouble())
            .putDouble(NodeAttributes.NODE_ATTRIBUTE_SRC_DURATION, realDuration)
            .putDouble(NodeAttributes.NODE_ATTRIBUTE_TIME_OFFSET, timeOffset / 1000.0)
            .putDouble(NodeAttributes.NODE_ATTRIBUTE_SPEED, speed)
            .putInt(NodeAttributes.NODE_ATTRIBUTE_ORIENTATION, orientation)

    /** The mirror effect node for [mirror], or null when there is none. */
    fun updateMirrorEffect(): Node? {
        if (mirror == 0) {
            fgNode?.removeEffects()
            return null
        }
        return Node(a_2().putString(NodeAttributes.NODE_ATTRIBUTE_TYPE, "mirror").putInt("count", MIRROR_COUNTS[mirror.coerceIn(0, 3)]).toString())
    }

    fun clearNode() {
        fgNode = null
        bgNode = null
    }

    companion object {
        val SPEEDS = doubleArrayOf(0.25, 0.5, 1.0, 1.5, 2.0)
        private val MIRROR_COUNTS = intArrayOf(1, 2, 4, 9)
    }
}
