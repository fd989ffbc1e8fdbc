package com.jallevo.mediaoperation.db

import org.json.JSONObject

/**
 * A subtitle's text and look, stored in [SubtitleNode.info] as JSON: centre as a fraction of
 * the canvas, box size (scene) in pixels, colours and font size in pixels.
 */
class SubtitleInfo(var text: String = "") {
    var centerX: Double = 0.5
    var centerY: Double = 0.5
    var sceneWidth: Int = 0
    var sceneHeight: Int = 0
    var textColor: Int = -1
    var shadowColor: Int = 0
    var fontSize: Float = 48f

    fun toJson(): JSONObject = JSONObject()
            .put("text", text)
            .put("centerX", centerX)
            .put("centerY", centerY)
            .put("sceneWidth", sceneWidth)
            .put("sceneHeight", sceneHeight)
            .put("textColor", textColor)
            .put("shadowColor", shadowColor)
            .put("fontSize", fontSize.toDouble())

    companion object {
        fun parse(json: String): SubtitleInfo {
            val o = if (json.isBlank()) JSONObject() else JSONObject(json)
            return SubtitleInfo(o.optString("text")).apply {
                centerX = o.optDouble("centerX", 0.5)
                centerY = o.optDouble("centerY", 0.5)
                sceneWidth = o.optInt("sceneWidth")
                sceneHeight = o.optInt("sceneHeight")
                textColor = o.optInt("textColor", -1)
                shadowColor = o.optInt("shadowColor")
                fontSize = o.optDouble("fontSize", 48.0).toFloat()
            }
        }
    }
}
