package com.jallevo.mediaoperation.db.audio

import com.jallevo.androidapp.utils.weight.Overlay
import com.jallevo.mediaoperation.db.Work
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * A background music or sound-effect track of a work. Times as in [AudioClip]: start/end in
 * seconds of the source, timeOffset in ms of the timeline; [duration] in seconds.
 */
@Entity
class MusicNode(
        id: Long = 0,
        startTime: Double = 0.0,
        endTime: Double = 0.0,
        weight: Float = 1.0f,
        timeOffset: Long = 0,
        layer: Int = 0,
        @Transient var isSelected: Boolean = false,
        override var duration: Long = 0,
        audioPath: String = ""
) : AudioClip(id, startTime, endTime, weight, timeOffset, layer) {

    override var filePath: String = audioPath

    var workId: Long = 0
    var work: ToOne<Work> = ToOne(this, MusicNode_.work)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @Transient
    override var type: Int = Overlay.IS_MUSIC

    @Transient
    override var maxDuration: Double = 0.0

    /** Whole length of the source, in seconds. */
    var totalDuration: Double
        get() = musicDuration
        set(value) {
            musicDuration = value
        }

    override fun clone(): MusicNode = MusicNode(0, startTime, endTime, weight, timeOffset, layer, false, duration, filePath).also {
        it.musicDuration = musicDuration
    }
}
