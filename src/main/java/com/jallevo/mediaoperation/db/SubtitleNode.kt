package com.jallevo.mediaoperation.db

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * A text of a work, drawn by the app over the preview: [info] is its subtitle JSON;
 * [startTime]..[endTime] in ms of the timeline.
 */
@Entity
class SubtitleNode(
        @Id var id: Long = 0,
        var info: String = "",
        var startTime: Long = 0,
        var endTime: Long = 0
) {
    constructor(id: Long, info: org.json.JSONObject, startTime: Long, endTime: Long) : this(id, info.toString(), startTime, endTime)

    var workId: Long = 0
    var work: ToOne<Work> = ToOne(this, SubtitleNode_.work)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @Transient
    var isSelected: Boolean = false
    @Transient
    var canvasWidth: Int = 0
    @Transient
    var canvasHeight: Int = 0
    @Transient
    private var shown: Boolean = true
    @Transient
    private var parsed: SubtitleInfo? = null

    /** [info] read once; write back with [saveInfo]. */
    val subtitleInfo: SubtitleInfo
        get() = parsed ?: SubtitleInfo.parse(info).also { parsed = it }

    @Transient
    private var drawer: SubtitleDrawer? = null
    @Transient
    private var drawerAnimation: String? = null

    /** The drawer of the template's animation (made again when the template changes). */
    val subtitleDrawer: SubtitleDrawer
        get() = drawer?.takeIf { drawerAnimation == subtitleInfo.subtitleData.animation }
                ?: SubtitleDrawer.of(this, subtitleInfo.subtitleData.animation).also {
                    drawer = it
                    drawerAnimation = subtitleInfo.subtitleData.animation
                }

    fun saveInfo() {
        parsed?.let { info = it.toJson().toString() }
    }

    /** Whether the overlay draws this text now (false while it is being edited). */
    fun setShow(show: Boolean) {
        shown = show
    }

    fun isShown(): Boolean = shown
}
