package com.jallevo.mediaoperation.db

import app.editor.constants.CanvasRatio
import com.jallevo.mediaoperation.db.audio.MusicNode
import com.jallevo.mediaoperation.db.audio.SoundNode
import com.privetix.meditor.EditorEngine
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToMany

/**
 * One edit: its clips, audio, pictures and subtitles.
 * Units: [duration] is in seconds (the audio lists compare it with their seconds); the trim range
 * [startTime]..[endTime] is in milliseconds of the timeline, endTime 0 meaning "to the end".
 */
@Entity
class Work(
        @Id var id: Long = 0,
        var duration: Double = 0.0,
        var startTime: Long = 0,
        var endTime: Long = 0,
        var scale: String = CanvasRatio.CANVAS_ORIGINAL,
        var bgBlur: Int = 0,
        var bgColor: Int = 0,
        var createTime: Long = System.currentTimeMillis()
) {
    /** Canvas size in pixels for [scale], worked out by [resetScale]. */
    @Transient
    var canvasWidth: Int = 0
    @Transient
    var canvasHeight: Int = 0

    @Backlink(to = "work")
    var materials: ToMany<MaterialNode> = ToMany(this, Work_.materials)
    @Backlink(to = "work")
    var musics: ToMany<MusicNode> = ToMany(this, Work_.musics)
    @Backlink(to = "work")
    var sounds: ToMany<SoundNode> = ToMany(this, Work_.sounds)
    @Backlink(to = "work")
    var pips: ToMany<PipNode> = ToMany(this, Work_.pips)
    @Backlink(to = "work")
    var subtitles: ToMany<SubtitleNode> = ToMany(this, Work_.subtitles)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Fits the canvas for [scale] into the engine's preview area: a fixed ratio uses it directly,
     * the original ratio takes the first clip's size (turned by its rotation).
     */
    fun resetScale() {
        val engine = EditorEngine.getInstance()
        val areaW = engine.canvasWidth
        val areaH = engine.canvasHeight
        if (areaW <= 0 || areaH <= 0) return
        val ratio = ratio().takeIf { it > 0.0 } ?: areaW.toDouble() / areaH
        if (areaW.toDouble() / areaH > ratio) {
            canvasHeight = areaH
            canvasWidth = (areaH * ratio).toInt()
        } else {
            canvasWidth = areaW
            canvasHeight = (areaW / ratio).toInt()
        }
    }

    /** Width / height of the canvas: [scale]'s, or the first clip's size turned by its rotation; 0 when unknown. */
    fun ratio(): Double {
        val ratio = ratioOf(scale)
        val table = materials.firstOrNull()?.material?.target
        if (ratio > 0.0 || table == null || table.width <= 0 || table.height <= 0) return ratio
        val rotation = materials.first().getCurrentOrientation(0)
        return if (rotation % 180 != 0) table.height.toDouble() / table.width else table.width.toDouble() / table.height
    }

    companion object {
        /** Width / height of a [CanvasRatio] label; 0 for the original ratio. */
        fun ratioOf(scale: String): Double = when (scale) {
            CanvasRatio.CANVAS_5_8 -> 9.0 / 19.5
            CanvasRatio.CANVAS_ORIGINAL -> 0.0
            else -> scale.split(":").let {
                if (it.size == 2) (it[0].toDoubleOrNull() ?: 0.0) / (it[1].toDoubleOrNull() ?: 1.0) else 0.0
            }
        }
    }
}
