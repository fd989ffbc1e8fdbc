package com.jallevo.mediaoperation.db

import org.json.JSONObject

/**
 * A picture-in-picture's look, stored in [PipNode.info] as JSON: its source file, size in
 * pixels, centre as a fraction of the canvas, and the canvas (scene) size it was placed on.
 */
class PipInfo(
        var width: Int = 0,
        var height: Int = 0,
        var source: String = "",
        var type: PipType = PipType.PIC
) {
    var centerX: Double = 0.5
    var centerY: Double = 0.5
    var sceneWidth: Int = width
    var sceneHeight: Int = height

    fun toJson(): JSONObject = JSONObject()
            .put("width", width)
            .put("height", height)
            .put("source", source)
            .put("type", type.name)
            .put("centerX", centerX)
            .put("centerY", centerY)
            .put("sceneWidth", sceneWidth)
            .put("sceneHeight", sceneHeight)

    companion object {
        fun parse(json: String): PipInfo {
            val o = if (json.isBlank()) JSONObject() else JSONObject(json)
            return PipInfo(o.optInt("width"), o.optInt("height"), o.optString("source"),
                    if (o.optString("type") == PipType.GIF.name) PipType.GIF else PipType.PIC).apply {
                centerX = o.optDouble("centerX", 0.5)
                centerY = o.optDouble("centerY", 0.5)
                sceneWidth = o.optInt("sceneWidth")
                sceneHeight = o.optInt("sceneHeight")
            }
        }
    }
}
