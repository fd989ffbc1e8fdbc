package com.jallevo.mediaoperation.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient

/**
 * A picked source file: type 17 = video, 18 = photo; [duration] and [date] in milliseconds;
 * [slash] marks a file the editor cannot use (its codec is not H.264/AAC-LC);
 * [orientationData] is "rotation,time " pairs (time in ms into the clip).
 */
@Entity
class MaterialTable(
        @Id var id: Long = 0,
        var path: String = "",
        var width: Int = 0,
        var height: Int = 0,
        var date: Long = 0,
        var duration: Long = 0,
        var source: Int = 0,
        var type: Int = 17,
        var slash: Boolean = false,
        var orientationData: String = "",
        var parentName: String = ""
) {
    /** The list's row: what MaterialListViewModel names time / rotation. */
    constructor(path: String, width: Int, height: Int, duration: Long, time: Long, slash: Boolean, rotation: String, parentName: String)
            : this(0, path, width, height, time, duration, 0, 17, slash, rotation, parentName)

    /** A photo row: what PhotoToMaterialMapper names degree. */
    constructor(path: String, duration: Long, width: Int, height: Int, date: Long, type: Int, degree: String, parentName: String)
            : this(0, path, width, height, date, duration, 0, type, false, degree, parentName)

    @Transient
    var isSelected: Boolean = false

    /** [orientationData] read as samples; a photo's single number is one sample at 0. */
    val orientationList: MutableList<Orientation>
        get() = orientationData.trim().split(" ").filter { it.isNotBlank() }.map {
            val parts = it.split(",")
            Orientation(parts[0].trim().toIntOrNull() ?: 0, parts.getOrNull(1)?.trim()?.toLongOrNull() ?: 0L)
        }.toMutableList()

    /** The rotation in force at [time] (ms into the clip): the last sample at or before it. */
    fun getOrientation(time: Long): Int =
        orientationList.sortedBy { it.time }.lastOrNull { it.time <= time }?.rotation
            ?: orientationList.firstOrNull()?.rotation ?: 0

    class Orientation(var rotation: Int, var time: Long)
}
