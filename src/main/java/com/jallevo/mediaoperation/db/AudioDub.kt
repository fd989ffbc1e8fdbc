/*
 * ObjectBox entity holding one audio dub's path, timing, weight and looping, plus a live Dub
 * handle that is not stored. buildAttribute copies the fields into a new a_2, while
 * updateAttribute rewrites the same keys except path on the handle's attribute, and both scale
 * each time by 1000.
 */
package com.jallevo.mediaoperation.db

import com.privetix.meditor.Director
import com.privetix.meditor.dub.Dub
import com.privetix.meditor.f.a_2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient

@Entity
class AudioDub(
        @Id var id: Long = 0,

        // 音频本地路径
        var path: String = "",
        // 音频总长
        var duration: Long = 0,
        // 音频在台词时间戳的起点时间
        var startTime: Long = 0,
        // 音频在台词轴的终点时间
        var endTime: Long = 0,
        // 在以上起始时间的基础上叠加时间偏移【相对于台词轴的音频时间偏移】
        var timeOffset: Long = 0,
        // 音频有效播放时长
        var playDuration: Long = endTime - startTime,
        // 音频权重
        var weight: Float = 1f,
        // 音频是否循环
        var isLoop: Boolean = true){

    /**
     * Not persisted, so after loading, getAttribute and updateAttribute return null until a handle
     * is set.
     */
    @Transient
    var dub: Dub? = null

    fun buildAttribute(): a_2 {
        return a_2().apply {
            putDouble("dub_start", startTime * 1000.0)
            putDouble("dub_end", endTime * 1000.0)
            putBoolean("loop", isLoop)
            putFloat("dub_weight", weight)
            putString("path", path)
            putDouble("src_duration", playDuration * 1000.0)
        }
    }

    fun clearNode() {
        dub?.let {
            Director.shareDirector().removeDub(it.id)
        }
        dub = null
    }

    fun getAttribute(): a_2? {
        return dub?.getmAttribute()
    }

    fun updateAttribute(): a_2? {
        return getAttribute()?.apply {
            putDouble("dub_start", startTime * 1000.0)
            putDouble("dub_end", endTime * 1000.0)
            putBoolean("loop", isLoop)
            putFloat("dub_weight", weight)
            putDouble("src_duration", playDuration * 1000.0)
        }
    }
}
