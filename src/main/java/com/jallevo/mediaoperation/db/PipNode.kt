package com.jallevo.mediaoperation.db

import app.editor.constants.NodeAttributes
import com.privetix.meditor.Node
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * A picture-in-picture of a work: [info] is its [PipInfo] JSON; [startTime]..[endTime] in ms of
 * the timeline.
 */
@Entity
class PipNode(
        @Id var id: Long = 0,
        var info: String = "",
        var startTime: Long = 0,
        var endTime: Long = 0
) {
    var workId: Long = 0
    var work: ToOne<Work> = ToOne(this, PipNode_.work)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @Transient
    var selected: Boolean = false
    @Transient
    var node: Node? = null

    @Transient
    private var parsed: PipInfo? = null

    /** [info] read once; write back with [saveInfo]. */
    val pipInfo: PipInfo
        get() = parsed ?: PipInfo.parse(info).also { parsed = it }

    fun saveInfo() {
        parsed?.let { info = it.toJson().toString() }
    }

    /** Hides the engine's copy while the canvas overlay draws the picture being edited. */
    fun setHide(hide: Boolean) {
        node?.let {
            it.attribute = com.privetix.meditor.f.a_2(it.attribute).putBoolean(NodeAttributes.NODE_ATTRIBUTE_HIDE, hide).toString()
        }
    }
}
