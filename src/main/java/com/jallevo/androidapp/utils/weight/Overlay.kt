package com.jallevo.androidapp.utils.weight

/**
 * A cloneable timeline overlay with a time range, visibility, color and layer. IS_MUSIC and
 * IS_SOUND are the type values defined here.
 */
interface Overlay : Cloneable {
    override fun clone(): Overlay

    var type: Int
    var isShow: Boolean
    var start: Double
    var end: Double
    val content: String
    var color: Int
    var layer: Int

    companion object {
        const val IS_MUSIC = 0
        const val IS_SOUND = 1
    }
}
