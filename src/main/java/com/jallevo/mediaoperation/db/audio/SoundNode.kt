package com.jallevo.mediaoperation.db.audio

import com.jallevo.androidapp.utils.weight.Overlay
import com.jallevo.mediaoperation.db.Work
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * A recorded voice-over of a work. Times as in [AudioClip]; [duration] in seconds.
 */
@Entity
class SoundNode(
        id: Long = 0,
        startTime: Double = 0.0,
        endTime: Double = 0.0,
        weight: Float = 1.0f,
        timeOffset: Long = 0,
        layer: Int = 0,
        override var duration: Long = 0,
        audioPath: String = ""
) : AudioClip(id, startTime, endTime, weight, timeOffset, layer) {

    override var filePath: String = audioPath

    var workId: Long = 0
    var work: ToOne<Work> = ToOne(this, SoundNode_.work)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @Transient
    var isSelected: Boolean = false

    @Transient
    override var type: Int = Overlay.IS_SOUND

    @Transient
    override var maxDuration: Double = 0.0

    override fun clone(): SoundNode = SoundNode(0, startTime, endTime, weight, timeOffset, layer, duration, filePath).also {
        it.musicDuration = musicDuration
    }
}
