/*
 * Base ObjectBox entity for an audio clip on a timeline. startTime and endTime trim the source in
 * seconds, timeOffset places the clip in milliseconds, and the Overlay and MusicInfo properties
 * convert between these units. buildAttribute packs these values into a new a_2, and
 * updateAttribute rewrites the ones held by the attached dub. clearNode detaches that dub from the
 * shared Director.
 */
package com.jallevo.mediaoperation.db.audio

import android.graphics.Color
import android.os.Parcel
import com.privetix.meditor.Director
import com.privetix.meditor.dub.Dub
import com.privetix.meditor.f.a_2
import com.jallevo.androidapp.utils.weight.MusicInfo
import com.jallevo.androidapp.utils.weight.Overlay
import io.objectbox.annotation.BaseEntity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import java.io.File

@BaseEntity
abstract class AudioClip(id: Long = 0, startTime: Double = 0.0, endTime: Double = 0.0, weight: Float = 1.0f,
                         timeOffset: Long = 0, layer: Int = 0) : Overlay, MusicInfo {

    @Id
    var id: Long = id

    var startTime = startTime

    var endTime = endTime

    var musicDuration = 0.0

    abstract var duration: Long

    var weight = weight

    var timeOffset: Long = timeOffset

    override var layer = layer

    /**
     * Never stored, and clearNode resets it to null.
     */
    @Transient
    var dub: Dub? = null

    fun buildAttribute(): a_2 {
        var att = a_2()
        att.putDouble("dub_start", startTime * 1000)
        att.putDouble("dub_end", endTime * 1000)
        att.putDouble("src_start", timeOffset.toDouble())
        // A nonzero musicDuration is used first; otherwise the trimmed length is used, so
        // startTime 1.0 and endTime 4.0 give 3000.
        att.putDouble("src_duration", if (musicDuration == 0.0) realDuration * 1000 else musicDuration * 1000)
        att.putDouble("dub_weight", weight.toDouble())
        att.putString("dub_name", filePath)
        att.putBoolean("loop", true)
        return att
    }

    fun clearNode() {
        if (dub != null) {
            Director.shareDirector().removeDub(dub!!.id)
        }
        dub = null
    }

    fun getAttribute(): a_2? {
        return dub?.getmAttribute()
    }

    override val content: String get() {
        return filePath.substringAfterLast(File.separator)
    }

    /**
     * Long division keeps only the whole seconds of timeOffset, then the trimmed length is added:
     * timeOffset 2000, startTime 1.0 and endTime 4.0 give 5.0.
     */
    override var end: Double
        get() = timeOffset / 1000 + endTime - startTime
        set(value) {
            // Keeps the clip's length and places the start so the clip ends at value; the start is
            // cut to whole seconds before scaling, so 7.5 with a length of 3.0 stores 4000.
            timeOffset = (value - (endTime - startTime)).toLong() * 1000
        }

    val realDuration: Double
        get() = endTime - startTime

    override var start: Double
        get() = (timeOffset / 1000).toDouble()
        set(value) {
            timeOffset = (value).toLong() * 1000
        }

    @Transient
    override var isShow: Boolean = true

    // the trim view works in milliseconds of the source
    override var musicLeft: Double
        get() = startTime * 1000
        set(value) {
            // A value of 1500 from the trim view becomes a startTime of 1.5.
            startTime = value / 1000
        }

    override var musicRight: Double
        get() = endTime * 1000
        set(value) {
            endTime = value / 1000
        }

    @Transient
    override var color: Int = Color.parseColor("#FFA210")

    override var path: String
        get() = filePath
        set(value) {
            filePath = value
        }
    abstract var filePath: String


    fun updateAttribute(): a_2? {
        // Returns null when no dub is attached; dub_name keeps the value it was built with.
        getAttribute()?.let {
            it.putDouble("dub_start", startTime * 1000)
            it.putDouble("dub_end", endTime * 1000)
            it.putDouble("src_start", timeOffset.toDouble())
            it.putDouble("src_duration", if (musicDuration == 0.0) realDuration * 1000 else musicDuration * 1000)
            it.putDouble("dub_weight", weight.toDouble())
            it.putBoolean("loop", true)
            return it
        }
        return null
    }

    open fun writeToParcel(parcel: Parcel, flags: Int) {
        // Six fields are written in this order, and a reader must follow the same order; filePath
        // and musicDuration are not written here.
        parcel.writeLong(id)
        parcel.writeDouble(startTime)
        parcel.writeDouble(endTime)
        parcel.writeFloat(weight)
        parcel.writeLong(timeOffset)
        parcel.writeInt(layer)
    }

}
